package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which ticketing products a product page lists.
 */
@Serializable
enum class ProductFilter {
    @SerialName("purchasable")
    PURCHASABLE
}
