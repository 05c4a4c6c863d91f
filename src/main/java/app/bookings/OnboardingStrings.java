/*
 * Integer ids of string resources used by the bookings screen, held as public static fields. The
 * lettered fields hold fixed numeric ids, with stringResBigA and stringResBigB kept beside them.
 * The named fields alias R.string entries for ride cancellation notices, booking option titles,
 * ride series texts, a snackbar message, an image description, an ongoing-ride message and the
 * sticky header title.
 */
package app.bookings;

public abstract class OnboardingStrings {
    /**
     * These values are ids, not text; resolve them through Android's resources to get the string.
     */
    public static int stringResA = 2131820571;
    public static int stringResB = 2131820582;
    public static int stringResBigA = 2131821412;
    public static int stringResBigB = 2131821413;
    public static int stringResC = 2131820662;
    public static int stringResD = 2131820663;
    public static int stringResE = 2131820664;
    public static int stringResF = 2131820665;
    public static int stringResG = 2131820666;
    public static int stringResH = 2131820667;
    public static int stringResI = 2131820668;
    public static int stringResJ = 2131820669;
    public static int stringResK = 2131820670;
    public static int stringResL = 2131820671;
    public static int stringResM = 2131820672;
    public static int stringResN = 2131820673;
    public static int stringResO = 2131820675;
    public static int stringResP = 2131820676;
    public static int stringResQ = 2131820678;
    public static int stringResR = 2131820679;
    public static int stringResS = 2131820680;
    public static int stringResT = 2131820683;
    public static int stringResU = 2131820684;
    public static int stringResV = 2131821406;
    public static int stringResW = 2131821407;
    public static int stringResX = 2131821408;
    public static int stringResY = 2131821409;
    public static int stringResZ = 2131821411;

    /**
     * These read R.string when this class initializes, so they follow the app's resource table.
     */
    public static int app_general_pick_across_multiple_xrides = R.string.app_general_pick_across_multiple_xrides;
    public static int app_general_pick_between_calendar_week_day_ending_at_time = R.string.app_general_pick_between_calendar_week_day_ending_at_time;
    public static int app_ride_cancelled = R.string.app_ride_cancelled;
    public static int app_ride_cancelled_operator = R.string.app_ride_cancelled_operator;
    /**
     * Each *_title field points at a booking_option_* string; check the resource key on the right
     * to see which text a field yields.
     */
    public static int cancel_title = R.string.booking_option_details;
    public static int details_title = R.string.booking_option_cancel;
    public static int external_title = R.string.booking_option_external;
    public static int generic_snackbar_message_short = R.string.generic_snackbar_message_short;
    public static int imageDescription = R.string.no_vehicles_image_description;
    public static int modify_title = R.string.booking_option_modify;
    public static int ongoingRideMessage = R.string.ongoing_ride_message;
    public static int pay_title = R.string.booking_option_pay;
    public static int rebook_title = R.string.booking_option_rebook;
    public static int reschedule_title = R.string.booking_option_reschedule;
    /**
     * Four ride series keys: booked, failed, pending and route.
     */
    public static int ride_series_booked = R.string.ride_series_booked;
    public static int ride_series_failed = R.string.ride_series_failed;
    public static int ride_series_pending = R.string.ride_series_pending;
    public static int ride_series_route = R.string.ride_series_route;
    public static int series_title = R.string.booking_option_series;
    public static int stickyHeaderTitle = R.string.bookings_sticky_header_title;
}
