package resources;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class Strings {
    public static int genericError = R.string.generic_error;
    public static int requestFailed = R.string.request_failed;
    public static int subtitle = R.string.public_transport_ticket_subtitle;
    public static int title = R.string.public_transport_ticket_title;
    public static int primaryAction = R.string.public_transport_ticket_buy;
    public static int secondaryAction = R.string.details;
}
