package app.payment6

/**
 * The payment getters the bookings component reads: the payment method text renderer and the money
 * formatter.
 */
interface PaymentComponent {
    fun getPaymentOptions(): ContentRenderer

    fun getNetworkClient(): FormatMoneyAction

    /** The getters the home screen's component (app.core.DaggerAppComponent) reads. */
    fun getTokenizer(): PaymentSubmitter

    fun getPaymentMethodsAction(): GetPaymentMethodsAction

    fun getPreferredMethodFinder(): FindPreferredPaymentMethodAction

    fun getPaymentMethodTypesAction(): GetPaymentMethodTypesAction

    companion object {
        /**
         * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
         */
        lateinit var instance: PaymentComponent

        fun get(): PaymentComponent = instance
    }
}
