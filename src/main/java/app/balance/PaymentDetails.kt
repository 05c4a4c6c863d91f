package app.balance

/**
 * The account details of a payment method that the user set up with a payment service provider.
 */
interface PaymentDetails {
    val id: String
    val title: String
    val paymentServiceProvider: PaymentServiceProvider
}
