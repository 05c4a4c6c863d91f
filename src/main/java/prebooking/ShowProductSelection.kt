/*
 * Holds the products to offer for selection, along with a selected product and a current product
 * that may each be absent.
 */
package prebooking

import app.booking.model.Product

data class ShowProductSelection(
    val products: List<Product>,
    val selectedProduct: Product?,
    val currentProduct: Product?,
)
