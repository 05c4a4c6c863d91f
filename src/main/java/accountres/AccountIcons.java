package accountres;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class AccountIcons {
    public static int concessionaryFareIcon = R.drawable.ic_concessionary_fare;
    public static int fullNameIcon = R.drawable.ic_full_name;
}
