package ride.creation.search;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class FilterTitles {
    public static int favorites = R.string.search_filter_favorites;
    public static int fixedStations = R.string.search_filter_fixed_stations;
    public static int lastRides = R.string.search_filter_last_rides;
    public static int pointOfInterests = R.string.search_filter_points_of_interest;
}
