package resources;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class Drawables {
    public static int icon = R.drawable.ic_ticket;
    public static int ticket = R.drawable.ic_ticket;
    public static int bubbleBackground = R.drawable.map_icon_bubble_background;
    public static int bubbleForeground = R.drawable.map_icon_bubble_foreground;
}
