package app.ui.event;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class OverviewStrings {
    public static int title = R.string.payments_overview_title;
}
