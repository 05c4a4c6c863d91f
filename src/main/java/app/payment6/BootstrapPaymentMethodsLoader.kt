/*
 * Collects the payment method types the session bootstrap offers for one product type, merged
 * across all of that type's products.
 */
package app.payment6

import app.balance.PaymentMethod
import app.balance.ProductType
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse
import app.bootstrap.SessionRepository
import app.bootstrap.fetchSessionValue

internal class BootstrapPaymentMethodsLoader constructor(
    private val bootstrapRepository: SessionRepository
) : LoadProductsAction {

    override suspend fun fetchProducts(providerType: ProductType): Set<PaymentMethod.PaymentMethodType> {
        // A missing session, provider or product list throws IllegalStateException; an empty
        // product list gives an empty set, and toSet collapses duplicates.
        return bootstrapRepository.fetchSessionValue()
            ?.provider
            ?.let { it.getProducts(providerType) }
            ?.flatMap { it.getPaymentMethods() }
            ?.toSet()
            ?: error("failed to load bootstrap")
    }
}
