package designres;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class DesignIcons {
    public static int emailIcon = R.drawable.ic_email;
    public static int permissionCenterIcon = R.drawable.ic_permission_center;
    public static int phoneIcon = R.drawable.ic_phone;
}
