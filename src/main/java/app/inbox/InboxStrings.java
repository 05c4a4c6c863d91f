package app.inbox;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class InboxStrings {
    public static int noMessagesText = R.string.message_center_empty;
}
