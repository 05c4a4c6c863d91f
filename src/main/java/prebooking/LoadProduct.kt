/*
 * Carries the product ID to load, which may be null.
 */
package prebooking

data class LoadProduct(
    val productId: String?,
)
