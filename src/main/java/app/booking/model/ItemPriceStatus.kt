package app.booking.model

import api.models.ItemState

/**
 * The price shown for an offer: a free text, an amount with its currency and price type, or none.
 */
sealed class ItemPriceStatus {
    data class Text(val text: String) : ItemPriceStatus()

    data class Known(
        val amount: Int,
        val currency: String,
        val type: ItemState.PriceType,
    ) : ItemPriceStatus()

    data object Unavailable : ItemPriceStatus()
}
