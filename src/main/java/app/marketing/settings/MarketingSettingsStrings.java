package app.marketing.settings;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class MarketingSettingsStrings {
    public static int PUSH_TOGGLE = R.string.marketing_push_toggle;
}
