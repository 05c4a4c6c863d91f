package routing;

/**
 * Titles of a booked route's map markers (RouteMapper): the route's start, and the start and end of
 * a leg. Not final, like the other id holders.
 */
public abstract class RouteTextIds {
    public static int firstStart = R.string.location_label_departure;
    public static int start = R.string.location_label_departure;
    public static int end = R.string.location_label_arrival;
}
