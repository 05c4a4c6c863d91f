package passenger.options;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class PassengerIcons {
    public static int child = R.drawable.ic_passenger_child;
    public static int infant = R.drawable.ic_passenger_infant;
}
