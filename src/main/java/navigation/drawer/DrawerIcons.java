package navigation.drawer;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class DrawerIcons {
    public static int messages = R.drawable.ic_drawer_messages;
    public static int promoCodes = R.drawable.ic_drawer_promo_codes;
    public static int purchases = R.drawable.ic_drawer_purchases;
}
