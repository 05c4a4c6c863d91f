package ride.creation.search;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class SearchResourceIds {
    public static int homeAddressSaved = R.string.home_address_saved;
    public static int workAddressSaved = R.string.work_address_saved;
}
