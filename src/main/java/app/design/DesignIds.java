package app.design;

/**
 * View ids of the Material snackbar layout.
 */
public abstract class DesignIds {
    public static int snackbarText = com.google.android.material.R.id.snackbar_text;
    public static int snackbarAction = com.google.android.material.R.id.snackbar_action;
}
