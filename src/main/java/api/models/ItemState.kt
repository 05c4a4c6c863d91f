package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Price of a ride or offer with its breakdown. The estimated price holds until the final price is
 * known. The getters and functions after the constructor are other names callers use for the same
 * fields and are not part of the JSON.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiPrice")
data class ItemState(
    @SerialName("estimated_price") val estimatedPrice: Amount,
    @SerialName("final_price") val finalPrice: Amount? = null,
    @SerialName("price_type") val priceType: PriceType = PriceType.EXACT,
    val items: List<Item> = emptyList(),
    val components: List<Component> = emptyList(),
) {
    val price: Amount get() = finalPrice ?: estimatedPrice
    val total: Amount get() = price
    val defaultAmount: Amount get() = estimatedPrice
    val priceAmount: Amount? get() = finalPrice

    fun price(): Amount = price
    fun amount(): Amount? = finalPrice

    @Serializable(PriceTypeSerializer::class)
    enum class PriceType {
        EXACT,
        ESTIMATE,
        UNSUPPORTED
    }

    /**
     * A line of an offer's breakdown; position gives the order to show it in.
     */
    @Serializable
    data class Item(
        val position: Int = 0,
        val title: String? = null,
        val quantity: Int = 1,
        val price: Amount? = null,
    )

    /**
     * A line of a ride's fare breakdown; sortKey gives the order to show it in.
     */
    @Serializable
    data class Component(
        val name: String? = null,
        val quantity: Int = 1,
        val amount: Amount? = null,
        @SerialName("sort_key") val sortKey: Int? = null,
    ) {
        fun sortKey(): Int? = sortKey
    }
}

object PriceTypeSerializer : LenientEnumSerializer<ItemState.PriceType>(
    "api.models.PriceType",
    ItemState.PriceType.entries,
    ItemState.PriceType.UNSUPPORTED,
)
