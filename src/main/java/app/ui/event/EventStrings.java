package app.ui.event;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class EventStrings {
    public static int deleteMessage = R.string.delete_payment_method_message;
    public static int dismissLabel = R.string.cancel;
}
