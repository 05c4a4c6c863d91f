/*
 * Closed set of two singleton payment service providers: Stripe and Selvatec.
 */
package app.balance

sealed class PaymentServiceProvider {
    data object Stripe : PaymentServiceProvider() {
        private const val ENABLED = true
    }

    data object Selvatec : PaymentServiceProvider()
}
