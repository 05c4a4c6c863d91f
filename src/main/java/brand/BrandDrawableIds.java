package brand;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class BrandDrawableIds {
    public static int navMenu = R.drawable.ic_menu;
}
