package app.payment6

/**
 * The payment dependencies of the personal discount screen (app.tracking2.ComponentFactory): the
 * available discount types, the money formatter and the discount purchase.
 */
interface NetworkComponent {

    fun getSettings(): FailureFetcher

    fun getNetworkClient(): FormatMoneyAction

    fun getSecurityState(): TimedQuoteSource

    companion object {
        /**
         * Must be assigned before first access, otherwise reading throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: NetworkComponent

        fun get(): NetworkComponent = instance
    }
}
