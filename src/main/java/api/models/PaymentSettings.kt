package api.models

/**
 * The payment part of the bootstrap as the Java mappers read it (see PaymentProviderInfo).
 */
interface PaymentSettings {
    val provider: PaymentProvider
    val selvaTecTypes: Set<SelvaTecMethodType>?
    val stripeTypes: Set<StripeMethodType>?
    val payments: PaymentProviderInfo.Settings

    /**
     * The payment method types the operator accepts, in display order.
     */
    val paymentMethods: List<PaymentMethod>

    enum class PaymentProvider {
        STRIPE,
        SELVATEC,
        NONE
    }
}
