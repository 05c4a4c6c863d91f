/*
 * Exposes payment-method selection as a state flow. It starts at Loading, and a coroutine launched
 * at construction fetches the allowed method types once. Those types are combined with a stream of
 * payment methods, each list is filtered to the allowed types, and a preselected method is chosen.
 * The coroutine then sets NoPaymentMethodsAvailable, NotChargeable or Ready. selectPaymentMethod
 * only works once the state is Ready.
 */
package app.payment2

import app.balance.PaymentMethod
import app.balance.ProductType
import app.flow.toLoggedStateFlow
import app.flow.wrapFlow
import app.payment3.PaymentInfo
import app.payment6.ContentRenderer
import app.payment6.FindPreferredPaymentMethodAction
import app.payment6.ProductSource
import app.payment6.StreamSupplier
import app.ticketing2.render
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

internal class PaymentBoxManager(
    scope: CoroutineScope,
    purchaseType: ProductType,
    isPaymentEnabled: Boolean,
    streamPaymentMethodsAction: StreamSupplier,
    findPreferredPaymentMethodAction: FindPreferredPaymentMethodAction,
    getPaymentMethodTypesAction: ProductSource,
    private val formatPaymentMethodAction: ContentRenderer
) : PaymentBox {
    /**
     * The state stays Loading until the first combined emission. It is mutable so that both the
     * init collector and selectPaymentMethod can write it.
     */
    override val state: MutableStateFlow<PaymentMethodState> = PaymentMethodState.Loading.toLoggedStateFlow(scope, "PaymentBoxManager");

    init {
        scope.launch {
            // flowOf(Unit) with transform turns the one-shot suspending fetchProducts call into a
            // single-value flow that can be combined with the stream. The fetch runs once per
            // manager.
            flowOf(Unit)
                .transform {
                    val paymentMethodTypes =
                        getPaymentMethodTypesAction.fetchProducts(purchaseType);
                    emit(paymentMethodTypes)
                }
                .combine(streamPaymentMethodsAction().wrapFlow()) { paymentMethodTypes, paymentMethods ->
                    val allowedPaymentMethods =
                        paymentMethods.filter { t -> t.type in paymentMethodTypes };
                    // allowedPaymentMethods keeps only the methods whose type was fetched. For
                    // example, types {CARD} with methods [card A, wallet B] leave [card A], and
                    // the preferred lookup sees only that filtered list.
                    val preferredPaymentMethod =
                        findPreferredPaymentMethodAction.execute(allowedPaymentMethods)

                    // If no preferred method is found, the first allowed one is used. On an empty
                    // list, both are null.
                    return@combine Pair(allowedPaymentMethods, preferredPaymentMethod ?: allowedPaymentMethods.firstOrNull())

                }
                .collect { paymentMethod ->
                    val allowedPaymentMethod = paymentMethod.first
                    val preselectedPaymentMethod = paymentMethod.second

                    // The branch order matters. A disabled payment always gives NotChargeable,
                    // even with methods present. The else branch is reached only when payment is
                    // enabled and the list is non-empty, so first() cannot throw there.
                    when {
                        allowedPaymentMethod.isEmpty() && isPaymentEnabled ->
                            state.value = PaymentMethodState.NoPaymentMethodsAvailable
                        !isPaymentEnabled -> state.value = PaymentMethodState.NotChargeable
                        else -> state.value = PaymentMethodState.Ready(allowedPaymentMethod.toPaymentMethodInfoList(), preselectedPaymentMethod?.toPaymentMethodInfo() ?: allowedPaymentMethod.first().toPaymentMethodInfo())
                    }
                }
        }
    }
    /**
     * Pairs the method with the output of formatPaymentMethodAction.render for it.
     */
    private fun PaymentMethod.toPaymentMethodInfo(): PaymentInfo {
        return PaymentInfo(this, formatPaymentMethodAction.render(this));
    }
    private fun List<PaymentMethod>.toPaymentMethodInfoList() =
        this.map { it.toPaymentMethodInfo() }

    /**
     * Throws IllegalStateException unless the state is Ready. Otherwise it copies Ready with the
     * new selectedItem and keeps the list. The next stream emission assigns a fresh Ready, which
     * replaces this selection.
     */
    override fun selectPaymentMethod(paymentMethod: PaymentInfo) {
        check(state.value is PaymentMethodState.Ready)
        {
            "Unexpected state ${state}}"
        }

        val states = state.value as PaymentMethodState.Ready
        state.value = states.copy(selectedItem = paymentMethod)
    }
}
