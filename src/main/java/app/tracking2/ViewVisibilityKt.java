package app.tracking2;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class ViewVisibilityKt {
    public static int screenTitle = R.string.personal_discount_title;
    public static int selectDate = R.string.personal_discount_select_date;
    public static int validFrom = R.string.personal_discount_valid_from;
}
