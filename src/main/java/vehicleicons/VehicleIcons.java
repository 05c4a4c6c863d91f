package vehicleicons;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class VehicleIcons {
    public static int highlighted = R.drawable.ic_vehicle_highlighted;
    public static int regular = R.drawable.ic_vehicle;
}
