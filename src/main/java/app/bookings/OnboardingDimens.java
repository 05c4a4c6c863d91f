/*
 * Holds integer resource ids for the bookings screen in public static fields. The first ten are
 * fixed numeric dimension ids. The rest alias R.drawable entries for the booking action icons and
 * the three status icons.
 */
package app.bookings;

public abstract class OnboardingDimens {
    public static int dimenResA = 2131165366;
    public static int dimenResB = 2131165367;
    public static int dimenResC = 2131165368;
    public static int dimenResD = 2131165369;
    public static int dimenResE = 2131165370;
    public static int dimenResF = 2131165371;
    public static int dimenResG = 2131165403;
    public static int dimenResH = 2131165487;
    public static int dimenResI = 2131165492;
    public static int dimenResJ = 2131165512;

    public static int cancel_icon = R.drawable.ic_booking_cancel;
    public static int modify_icon = R.drawable.ic_booking_modify;
    public static int pay_icon = R.drawable.ic_booking_pay;
    public static int rebook_icon = R.drawable.ic_booking_rebook;
    public static int reschedule_icon = R.drawable.ic_booking_reschedule;
    public static int status_neutral = R.drawable.ic_status_neutral;
    public static int status_pending = R.drawable.ic_status_pending;
    public static int status_success = R.drawable.ic_status_success;
}
