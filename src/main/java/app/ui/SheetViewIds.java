package app.ui;

/**
 * View resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class SheetViewIds {
    public static int actionButton = R.id.sheet_action_button;
    public static int optionText = R.id.sheet_option_text;
}
