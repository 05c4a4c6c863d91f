/*
 * Models the price shown for a booking: a free-text message, a priced charge, or no charge at all.
 */
package app.booking.model

import api.models.ItemState.PriceType

sealed class PriceCharge {
    data class CustomMessage(val message: String) : PriceCharge()
    data class Charge(
        val price: Int,
        val priceType: PriceType,
        val currency: String
    ) : PriceCharge()

    data object NoCharge : PriceCharge()
}
