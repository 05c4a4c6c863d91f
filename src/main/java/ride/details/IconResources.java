package ride.details;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class IconResources {
    public static int status = R.drawable.ic_ride_status;
    public static int subtitle = R.drawable.ic_ride_subtitle;
}
