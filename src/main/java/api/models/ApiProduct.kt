/*
 * Describes a ticketing shop product as sent by the server: the window in which it can be bought,
 * its price rule, and the options asked at purchase and redemption. The price and the purchase
 * window are optional, and both option lists default to empty when absent.
 */
package api.models

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A product of the ticketing shop.
 */
@Serializable
data class ApiProduct(
    val id: String? = null,
    val slug: String,
    val name: String,
    val description: String,
    val purchasable: Boolean,
    @SerialName("purchasable_from")
    val purchasableFrom: Instant? = null,
    @SerialName("purchasable_until")
    val purchasableUntil: Instant? = null,
    @SerialName("price_type")
    val priceType: PriceType,
    val price: Amount? = null,
    @SerialName("purchase_options")
    val purchaseOptions: List<ApiAttribute> = emptyList(),
    @SerialName("redemption_options")
    val redemptionOptions: List<ApiAttribute> = emptyList(),
) {
    /**
     * EXACT: price is what the ticket costs; MIN: the ticket costs at least price.
     */
    @Serializable(PriceTypeSerializer::class)
    enum class PriceType {
        EXACT,
        MIN,
        UNSUPPORTED
    }

    /**
     * An unknown price_type string is given UNSUPPORTED as its fallback value, so callers must
     * handle that case alongside EXACT and MIN.
     */
    object PriceTypeSerializer : FallbackEnumSerializer<PriceType>(PriceType.entries.toTypedArray(), PriceType.UNSUPPORTED)
}
