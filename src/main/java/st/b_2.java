package st;

/**
 * The image of a ride's footer once the ride has reached its drop-off (FooterContentMapper).
 * Not final, like the other id holders.
 */
public abstract class b_2 {
    public static int j = R.drawable.ic_destination;
}
