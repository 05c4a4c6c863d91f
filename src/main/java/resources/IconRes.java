/*
 * Maps icon names to drawable ids; several fields point at a resource whose name differs from the
 * field, so search by the R.drawable name when renaming assets.
 */
package resources;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class IconRes {
    public static int accompanying = R.drawable.ic_option_accompanying;
    /**
     * The bicycle drawable is the one entry without an ic_ prefix.
     */
    public static int bicycle = R.drawable.bicycle;
    public static int bus = R.drawable.ic_transport_bus;
    public static int childSeat = R.drawable.ic_option_child_seat;
    /**
     * This field points at ic_option_national_subscription, not at a resource of its own name.
     */
    public static int deutschlandticket = R.drawable.ic_option_national_subscription;
    public static int disabledPass = R.drawable.ic_disabled_pass;
    public static int dog = R.drawable.ic_option_dog;
    /**
     * A second drawable for the same transport, ic_transport_drt_masked.
     */
    public static int drt = R.drawable.ic_transport_drt;
    public static int drtMasked = R.drawable.ic_transport_drt_masked;
    /**
     * The generic option drawable, ic_option, which no other field uses.
     */
    public static int fallback = R.drawable.ic_option;
    public static int idCard = R.drawable.ic_option_id_card;
    public static int longDistanceTrain = R.drawable.ic_transport_long_distance_train;
    public static int nationalTicket = R.drawable.ic_option_national_ticket;
    public static int pushchair = R.drawable.ic_option_pushchair;
    public static int regionalTrain = R.drawable.ic_transport_regional_train;
    public static int suburbanTrain = R.drawable.ic_transport_suburban_train;
    public static int tram = R.drawable.ic_transport_tram;
    public static int underground = R.drawable.ic_transport_underground;
    /**
     * Points at ic_transport_other.
     */
    public static int unsupportedTransport = R.drawable.ic_transport_other;
    public static int walker = R.drawable.ic_option_walker;
}
