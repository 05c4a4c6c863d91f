/*
 * Holds int drawable ids as public static, non-final fields. Four are fixed literals and three
 * come from R.drawable; any code can reassign them.
 */
package app.feed;

public abstract class IconRes {

    public static int iconSmall = 2131165399;

    public static int iconMedium = 2131165513;

    public static int iconLarge = 2131165519;

    public static int iconXLarge = 2131165527;

    public static int close = R.drawable.ic_close;
    public static int driver = R.drawable.ic_driver;
    public static int info = R.drawable.ic_info;
}
