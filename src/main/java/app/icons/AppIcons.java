package app.icons;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class AppIcons {
    public static int phoneSettings = R.drawable.ic_phone_settings;
}
