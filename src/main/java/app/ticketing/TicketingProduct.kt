package app.ticketing

import app.balance.Money
import i50.h_2

/**
 * The purchase flag and window are private, so callers cannot read them directly.
 */
data class TicketingProduct(
    val id: String?,
    val slug: String,
    val name: String,
    val description: String,
    private val purchasable: Boolean,
    private val purchasableFrom: h_2?,
    private val purchasableUntil: h_2?,
    val priceType: TicketingProduct.PriceType?,
    val price: Money?,
    val purchaseOptions: List<TicketEligibility>,
    val redemptionOptions: List<TicketEligibility>
) {
    enum class PriceType {
        EXACT,
        MIN
    }
}
