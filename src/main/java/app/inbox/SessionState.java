/*
 * Abstract view of one message's session data, with accessors for flags, text, actions, an ID and
 * a creation time.
 */
package app.inbox;

public abstract class SessionState {
    public abstract boolean isActive();

    public abstract String getToken();

    public abstract MessagesAction getStatus();

    public abstract boolean isReady();

    /** Not read yet: the message center shows a read message as ready. */
    public boolean isUnread() {
        // Derived only from isReady, so a subclass changes it by overriding either method.
        return !isReady();
    }

    public abstract String getLabel();

    public abstract MessagesAction getPending();

    public abstract String getMessage();

    public abstract boolean isLoading();

    public abstract boolean isComplete();

    public abstract String getId();

    public abstract java.time.Instant getCreatedAt();
}
