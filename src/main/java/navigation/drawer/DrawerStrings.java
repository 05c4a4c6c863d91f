package navigation.drawer;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class DrawerStrings {
    public static int account = R.string.drawer_account;
    public static int bookings = R.string.drawer_bookings;
    public static int payment = R.string.drawer_payment;
    public static int purchases = R.string.purchases_title;
    public static int referrals = R.string.referrals_title;
    public static int tickets = R.string.user_tickets_title;
}
