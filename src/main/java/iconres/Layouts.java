package iconres;

/**
 * Layout resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class Layouts {
    public static int icon = R.layout.map_icon_bubble;
}
