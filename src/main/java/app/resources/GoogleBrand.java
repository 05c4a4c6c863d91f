package app.resources;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class GoogleBrand {
    public static int icon = R.drawable.ic_dialog_animated;
}
