/*
 * Supplies the message center view model; getViewModel just forwards to get.
 */
package app.inbox;

public interface Provider {
    MessageCenterViewModel get();

    default MessageCenterViewModel getViewModel() {
        return get();
    }
}
