package app.payment6

/**
 * The payment getters the bookings component reads: the payment method text renderer and the money
 * formatter.
 */
interface PaymentComponent {
    fun getPaymentOptions(): ContentRenderer

    fun getNetworkClient(): FormatMoneyAction

    companion object {
        /**
         * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
         */
        lateinit var instance: PaymentComponent

        fun get(): PaymentComponent = instance
    }
}
