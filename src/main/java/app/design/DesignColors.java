package app.design;

/**
 * Colour resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class DesignColors {
    public static int snackbarAction = R.color.snackbar_action;
}
