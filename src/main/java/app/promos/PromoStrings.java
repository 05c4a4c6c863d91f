package app.promos;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class PromoStrings {
    public static int iconDescription = R.string.service_credit_promo_icon;
}
