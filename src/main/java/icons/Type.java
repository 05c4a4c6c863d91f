package icons;

/**
 * Drawable resource ids of the notification banner's icons, by notification type. The fields are
 * not final, like those of the other id holders.
 */
public abstract class Type {
    public static int MEGAPHONE = R.drawable.ic_megaphone;
    public static int MAINTENANCE = R.drawable.ic_maintenance;
}
