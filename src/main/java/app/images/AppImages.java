package app.images;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class AppImages {
    public static int ship = R.drawable.image_ferry;
}
