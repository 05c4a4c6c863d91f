/*
 * Holds two numeric resource IDs and two layout IDs taken from R.
 */
package referrals;

public abstract class ColorResources {
    public static int color01 = 2131427397;
    public static int color02 = 2131427398;

    public static int inputFormLayout = R.layout.input_form;
    public static int statusLayout = R.layout.status_view;
}
