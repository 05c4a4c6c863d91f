/*
 * Holds integer identifiers named for theme colors, plus a paymentHeader entry.
 */
package passenger.options;

public abstract class ColorIds {
    public static int colorAccent = 2131821371;
    public static int colorError = 2131821372;
    public static int colorOnSurface = 2131821377;
    public static int colorOutline = 2131821378;
    public static int colorPrimary = 2131821379;
    public static int colorSecondary = 2131821380;
    public static int colorSurface = 2131821381;

    /**
     * paymentHeader takes its value from the R.string entry rather than from a literal like the
     * fields above.
     */
    public static int paymentHeader = R.string.additional_passenger_payment_header;
}
