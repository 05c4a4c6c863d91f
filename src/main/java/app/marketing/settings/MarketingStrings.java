package app.marketing.settings;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class MarketingStrings {
    public static int phoneSettingsHint = R.string.marketing_phone_settings_hint;
    public static int phoneSettingsLink = R.string.marketing_phone_settings_link;
}
