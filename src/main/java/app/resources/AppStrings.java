package app.resources;

/**
 * Drawable and string resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class AppStrings {
    public static int closeSelection = R.drawable.ic_close;
    public static int defaultTitle = R.string.message_center_title;
    public static int dialogConfirm = R.string.delete;
    public static int dialogDismiss = R.string.cancel;
}
