/*
 * Names the product to load as the current selection by its id, which may be null.
 */
package prebooking

data class LoadSelectedProduct(
    val productId: String?,
)
