package app.pincode;

/**
 * Plural resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class PinCodePlurals {
    public static int resendCountdown = R.plurals.pin_resend_countdown;
    public static int resendCountdownDescription = R.plurals.pin_resend_countdown_description;
}
