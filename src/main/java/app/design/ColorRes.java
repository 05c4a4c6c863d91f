package app.design;

/**
 * Colour resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class ColorRes {
    public static int linkColor = R.color.link;
}
