package app.ticketing2;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class TicketMessages {
    public static int cancelling = R.string.ticket_cancelling;
    public static int renewing = R.string.ticket_renewing;
}
