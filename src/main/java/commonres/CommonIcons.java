/*
 * Maps icon roles to drawable resource ids, so callers pick an icon by role without naming the
 * drawable.
 */
package commonres;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class CommonIcons {
    /**
     * Because the fields are not final, code can reassign them at runtime, and every later reader
     * of that field sees the new id.
     */
    public static int account = R.drawable.ic_drawer_account;
    public static int arrow = R.drawable.ic_arrow_drop_down;
    public static int bookings = R.drawable.ic_drawer_bookings;
    public static int payment = R.drawable.ic_drawer_payment;
    public static int productPlaceholder = R.drawable.product_logo_placeholder;
    public static int referrals = R.drawable.ic_drawer_referrals;
    public static int support = R.drawable.ic_drawer_support;
    public static int tickets = R.drawable.ic_ticket;
    public static int luggage = R.drawable.ic_option_luggage;
    public static int publicTransportTicket = R.drawable.ic_public_transport;
    public static int wheelchair = R.drawable.ic_option_wheelchair;
    public static int passenger = R.drawable.ic_passenger_adult;
}
