/*
 * Holds Android resource ids as public static int fields that callers read by name; they are not
 * constant expressions, so other classes read the current value at runtime instead of a copy fixed
 * when compiled, and reassigning one changes what later readers get.
 */
package app.brand;

/**
 * Colour, drawable and string resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class GoogleBrand {
    /**
     * A string id, like arrivalLabel and departureLabel; every other field holds a drawable id, so
     * these three must be resolved as strings.
     */
    public static int CARD_LABEL = R.string.payment_label_card;
    public static int backIcon = R.drawable.ic_arrow_back_24px;
    public static int ic_info = R.drawable.ic_info;
    public static int icon = R.drawable.ic_ride_details_payment;
    public static int cardIcon = R.drawable.ic_payment_card;
    public static int details_icon = R.drawable.ic_booking_details;
    public static int external_icon = R.drawable.ic_booking_external;
    public static int route_icon = R.drawable.ic_booking_route;
    public static int endIcon = R.drawable.ic_marker_end;
    /**
     * firstEndIcon and firstStartIcon point to the destination and origin markers, which are
     * different drawables from those of endIcon and startIcon.
     */
    public static int firstEndIcon = R.drawable.ic_marker_destination;
    public static int firstStartIcon = R.drawable.ic_marker_origin;
    public static int startIcon = R.drawable.ic_marker_start;
    public static int ic_back = R.drawable.ic_map_back;
    public static int ic_menu = R.drawable.ic_map_menu;
    public static int ic_my_location = R.drawable.ic_my_location;
    public static int headerIcon = R.drawable.ic_passenger_dialog_header;
    public static int footerIcon = R.drawable.ic_passenger_dialog_footer;
    public static int favoritePlace = R.drawable.ic_favorite;
    public static int googleIcon = R.drawable.ic_google_attribution;
    public static int lastRide = R.drawable.ic_last_ride;
    public static int menuIcon = R.drawable.ic_menu;
    public static int no_vehicles_available = R.drawable.image_no_vehicles_available;
    public static int arrivalLabel = R.string.location_label_arrival;
    public static int departureLabel = R.string.location_label_departure;
    public static int dateColor = R.drawable.ic_booking_reschedule; // the date row's icon (the sheet draws it)
    public static int timeColor = R.drawable.ic_time; // the time row's icon
    /**
     * Same drawable as googleLogoPainterRes, but a separate field, so reassigning one leaves the
     * other unchanged.
     */
    public static int logo = R.drawable.ic_powered_by_google;
    public static int arrivalIcon = R.drawable.ic_search_arrival;
    public static int departureIcon = R.drawable.ic_search_departure;
    public static int firstButtonIcon = R.drawable.ic_map_button_first;
    public static int secondButtonIcon = R.drawable.ic_map_button_second;
    public static int fixedStation = R.drawable.ic_fixed_station;
    public static int googleLogoPainterRes = R.drawable.ic_powered_by_google;
}
