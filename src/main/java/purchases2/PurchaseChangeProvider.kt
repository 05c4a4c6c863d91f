/*
 * Keeps one process-wide provider; instance must be set before get(), or get() throws.
 */
package purchases2

interface PurchaseChangeProvider {
    val changeSource: PurchaseChangeSourceContract

    companion object {
        internal lateinit var instance: PurchaseChangeProvider

        fun get(): PurchaseChangeProvider = instance
    }
}
