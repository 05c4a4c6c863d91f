/*
 * Holds the purchase type and payment-enabled flag, then combines them with four actions to
 * construct a PaymentBoxManager, returned as a PaymentBox.
 */
package app.payment2

import app.balance.ProductType
import app.payment6.ContentRenderer
import app.payment6.FindPreferredPaymentMethodAction
import app.payment6.ProductSource
import app.payment6.StreamSupplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class PaymentBoxBuilder(
    private val purchaseType: ProductType,
    private val isPaymentEnabled: Boolean
) {
    fun build(
        streamPaymentMethodsAction: StreamSupplier,
        findPreferredPaymentMethodAction: FindPreferredPaymentMethodAction,
        getPaymentMethodTypesAction: ProductSource,
        formatPaymentMethodAction: ContentRenderer
    ): PaymentBox {
        // Main.immediate runs the manager's collection on the main thread and skips a redispatch
        // when the caller is already on it. Each build call makes a new scope, so each manager
        // collects on its own.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        return PaymentBoxManager(
            scope,
            purchaseType,
            isPaymentEnabled,
            streamPaymentMethodsAction,
            findPreferredPaymentMethodAction,
            getPaymentMethodTypesAction,
            formatPaymentMethodAction
        )
    }
}
