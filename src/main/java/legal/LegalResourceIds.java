package legal;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class LegalResourceIds {
    public static int privacyPolicy = R.string.privacy_policy;
    public static int termsOfService = R.string.terms_of_service;
    public static int title = R.string.legal;
}
