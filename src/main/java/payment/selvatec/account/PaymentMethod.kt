package payment.selvatec.account

/**
 * The payment method the account form is opened for; BACK means it only returns.
 */
enum class PaymentMethod {
    CARD,
    SEPA_DEBIT,
    PAYPAL,
    BACK
}
