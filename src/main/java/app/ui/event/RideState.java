package app.ui.event;

/**
 * String resource ids of the payments overview's messages. The fields are not final, like those
 * of the other id holders.
 */
public abstract class RideState {
    public static int paymentMethodRemovedMessage = R.string.payment_method_removed_message;
}
