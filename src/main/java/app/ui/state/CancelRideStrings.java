package app.ui.state;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class CancelRideStrings {
    public static int cancelConfirmation = R.string.cancel_confirmation;
    public static int cancelEldeZo = R.string.cancel_ride_series;
    public static int cancelEldeZoWithFee = R.string.cancel_ride_series_with_fee;
    public static int cancelRide = R.string.cancel_ride_question;
    public static int cancelRideWithFee = R.string.cancel_ride_with_fee;
    public static int loadFailed = R.string.cancel_ride_load_failed;
}
