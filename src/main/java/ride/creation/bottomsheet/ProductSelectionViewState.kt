/*
 * Holds the product list plus the selected and current products, either of which may be null.
 */
package ride.creation.bottomsheet

import app.booking.model.Product

internal data class ProductSelectionViewState(
    val allProducts: List<Product>,
    val selectedProduct: Product?,
    val currentProduct: Product?,
) {
    val hasSelectedProduct: Boolean get() = selectedProduct != null
}
