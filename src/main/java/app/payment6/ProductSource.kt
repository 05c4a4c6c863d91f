package app.payment6

import app.balance.PaymentMethod
import app.balance.ProductType

/**
 * Kotlin form of ProductSource.java (the build compiles this file and leaves the .java out), so
 * Kotlin callers get the suspend call: the payment method types usable for a product type.
 */
interface ProductSource {

	suspend fun fetchProducts(productType: ProductType): Set<PaymentMethod.PaymentMethodType>
}
