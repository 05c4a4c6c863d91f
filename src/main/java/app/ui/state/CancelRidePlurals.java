package app.ui.state;

/**
 * Plural resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class CancelRidePlurals {
    public static int cancellationFee = R.plurals.cancellation_fee;
}
