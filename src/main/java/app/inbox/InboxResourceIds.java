package app.inbox;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class InboxResourceIds {
    public static int enableMarketingFeaturesCta = R.string.enable_marketing_features;
    public static int optedOutDescription = R.string.message_center_opted_out;
}
