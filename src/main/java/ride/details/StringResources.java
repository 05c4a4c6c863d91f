/*
 * Exposes non-final static int fields holding string resource identifiers: nine literal values and
 * three taken from R.string.
 */
package ride.details;

public abstract class StringResources {
    public static int titleRes = 2131821356;
    public static int subtitleRes = 2131821357;
    public static int buttonRes = 2131821358;
    public static int hintRes = 2131821359;
    public static int errorRes = 2131821360;
    public static int emptyRes = 2131821361;
    public static int retryRes = 2131821362;
    public static int cancelRes = 2131821363;
    public static int confirmRes = 2131821364;

    /**
     * These three copy identifiers from R.string, and their field names do not match the entries
     * they hold.
     */
    public static int fareDetails = R.string.fare_breakdown_title;
    public static int spacing = R.string.ride_status_upcoming;
    public static int variant = R.string.change_payment_method;
}
