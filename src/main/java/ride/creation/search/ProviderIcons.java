package ride.creation.search;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class ProviderIcons {
    public static int clearAddressesIcon = R.drawable.ic_clear_addresses;
    public static int defaultIcon = R.drawable.ic_search_default;
    public static int favorite = R.drawable.ic_favorite;
    public static int fixedStation = R.drawable.ic_fixed_station;
    public static int homeAddressIcon = R.drawable.ic_home;
    public static int pointOfInterest = R.drawable.ic_point_of_interest;
    public static int providerIcon = R.drawable.ic_provider;
    public static int readyStateIcon = R.drawable.ic_search_ready;
    public static int station = R.drawable.ic_station;
    public static int workAddressIcon = R.drawable.ic_work;
}
