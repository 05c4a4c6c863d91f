/*
 * Models pricing as either a priced charge with price type and currency, or no charge.
 */
package app.model

import api.models.ItemState

sealed class ChargeInfo {
    data class Charge(
        val price: Int,
        val priceType: ItemState.PriceType,
        val currency: String,
    ) : ChargeInfo()

    data object NoCharge : ChargeInfo()
}
