package app.payment.icons;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class PaymentIcons {
    public static int payPalIcon = R.drawable.ic_payment_paypal;
    public static int sepaDebitIcon = R.drawable.ic_payment_sepa_debit;
}
