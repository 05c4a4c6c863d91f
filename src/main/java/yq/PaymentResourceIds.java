package yq;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class PaymentResourceIds {
    public static int cardSummary = R.string.card_summary;
}
