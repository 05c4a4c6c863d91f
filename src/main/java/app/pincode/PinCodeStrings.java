package app.pincode;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class PinCodeStrings {
    public static int codeResent = R.string.pin_code_resent;
    public static int emailBodyFormat = R.string.pin_email_body;
    public static int emailChooserTitle = R.string.pin_email_chooser_title;
    public static int emailSubject = R.string.pin_email_subject;
    public static int phoneNumberTaken = R.string.pin_phone_number_taken;
    public static int pinSubtitle = R.string.pin_subtitle;
    public static int resendCodeNow = R.string.pin_resend_code_now;
    public static int submitting = R.string.pin_submitting;
}
