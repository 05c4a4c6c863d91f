package app.labels;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class PaymentLabels {
    public static int PAYPAL = R.string.payment_label_paypal;
    public static int SEPA_DEBIT = R.string.payment_label_sepa_debit;
    public static int SERVICE_CREDITS = R.string.payment_label_service_credits;
}
