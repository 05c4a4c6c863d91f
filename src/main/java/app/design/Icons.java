package app.design;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class Icons {
    public static int passengerCount = R.drawable.ic_passenger_count;
    public static int rideName = R.drawable.ic_ride_name;
}
