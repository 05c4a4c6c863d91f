/*
 * Holds a ticket product's catalogue data: identity, texts, price with its PriceType, and
 * eligibility lists for purchase and redemption, with the purchase availability fields kept
 * private.
 */
package app.ticketing

import app.balance.Money
import kotlin.time.Instant

data class TicketingProduct(
    val id: String?,
    val slug: String,
    val name: String,
    val description: String,
    private val purchasable: Boolean,
    private val purchasableFrom: Instant?,
    private val purchasableUntil: Instant?,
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
