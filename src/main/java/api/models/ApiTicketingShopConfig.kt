package api.models

import kotlinx.serialization.Serializable

/**
 * The options every ticketing purchase asks for, whatever the product.
 */
@Serializable
data class ApiTicketingShopConfig(
    val attributes: List<ApiAttribute>,
)
