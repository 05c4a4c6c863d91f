package app.checkout;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class PaypalStrings {
    public static int AddingPaypalMethodFailed = R.string.paypal_adding_failed;
    public static int GetPaypalClientTokenFailed = R.string.paypal_client_token_failed;
}
