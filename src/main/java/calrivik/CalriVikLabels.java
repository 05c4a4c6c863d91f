package calrivik;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class CalriVikLabels {
    public static int locationFallback = R.string.ticket_location_fallback;
}
