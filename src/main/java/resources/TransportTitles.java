package resources;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class TransportTitles {
    public static int bus = R.string.transport_bus;
    public static int drt = R.string.transport_drt;
    public static int suburbanTrain = R.string.transport_suburban_train;
    public static int train = R.string.transport_train;
    public static int tram = R.string.transport_tram;
    public static int underground = R.string.transport_underground;
    public static int unsupported = R.string.transport_other;
}
