package design;

/**
 * Colour resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class TransportIcons {
    public static int drt = R.color.transport_line_drt;
    public static int fallback = R.color.transport_line_fallback;
    public static int walk = R.color.transport_line_walk;
}
