package app.model

import api.models.ItemState

/**
 * A ride's price as the ride data carries it (ProductMapperUtil builds it): a price, or no charge.
 */
sealed class Charge {
    data class PriceCharge(
        val price: Int,
        val priceType: ItemState.PriceType,
        val currency: String,
    ) : Charge()

    data object NoCharge : Charge() {
        /** The name ProductMapperUtil reads the object by. */
        @JvmField
        val instance: NoCharge = this
    }
}
