package app.icons;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class IconIds {
    public static int errorIndicator = R.drawable.ic_error;
}
