/*
 * Gives the payment methods usable for ticketing products. The allowed types are fetched once per
 * collection and combined with the live payment method stream. Each emission is filtered by those
 * types and given a preferred method.
 */
package paymentmethods

import app.balance.ProductType
import app.flow.wrapFlow
import app.payment6.FindPreferredPaymentMethodAction
import app.payment6.ProductSource
import app.payment6.StreamSupplier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class PaymentMethodsInteractor(
    private val getPaymentMethodTypesAction: ProductSource,
    private val streamPaymentMethodsAction: StreamSupplier,
    private val findPreferredPaymentMethodAction: FindPreferredPaymentMethodAction
) : PaymentMethodsUseCase {

    override operator fun invoke(): Flow<PaymentMethodsUseCase.Result> {
        // flowOf(Unit) makes the fetch run only when the flow is collected. combine then re-emits
        // on each new payment method list and reuses the fetched types.
        return flowOf(Unit)
            .map {
                getPaymentMethodTypesAction.fetchProducts(ProductType.TICKETING_PRODUCT)
            }
            .combine(
                streamPaymentMethodsAction().wrapFlow()
            ) { types, paymentMethods ->
                val filteredPaymentMethods = paymentMethods.filter { it.type in types }
                // Falls back to the first filtered method, and with an empty list the preferred
                // method is null.
                val preferredPaymentMethod =
                    findPreferredPaymentMethodAction(filteredPaymentMethods)
                        ?: filteredPaymentMethods.firstOrNull()

                PaymentMethodsUseCase.Result(
                    paymentMethods = filteredPaymentMethods,
                    preferredPaymentMethod = preferredPaymentMethod
                )
            }
    }
}
