package app.ui;

/**
 * Layout resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class Modifier {
    public static int bottomSheet = R.layout.bottom_sheet;
    public static int bottomSheetOption = R.layout.bottom_sheet_option;
}
