package res;

/**
 * View resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class ViewIds {
    public static int autoCompleteField = R.id.autoCompleteField;
    public static int iconView = R.id.iconView;
    public static int inputLayout = R.id.inputLayout;
    public static int messageView = R.id.messageView;
    public static int primaryButton = R.id.primaryButton;
    public static int progressBar = R.id.progressBar;
    public static int secondaryButton = R.id.secondaryButton;
    public static int titleView = R.id.titleView;
}
