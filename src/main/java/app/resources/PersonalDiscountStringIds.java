package app.resources;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class PersonalDiscountStringIds {
    public static int empty = R.string.personal_discount_empty;
    public static int heading = R.string.personal_discount_heading;
    public static int selected = R.string.personal_discount_selected;
}
