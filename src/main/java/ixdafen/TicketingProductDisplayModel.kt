/*
 * Carries display data for one ticketing product and decides whether it can be booked.
 */
package ixdafen

import app.text.TextRef
import app.ticketing.TicketValue
import app.ticketing.getValue

public data class TicketingProductDisplayModel(
    val id: String?,
    val slug: String,
    val name: String,
    val description: String,
    val priceText: TextRef?,
    val purchaseOptions: List<TicketValue>,
    val redemptionOptions: List<TicketValue>,
) {
    val price: TextRef? get() = priceText

    /**
     * Bookable only when not blocked and every required purchase and redemption option has a
     * non-null value. Optional options are ignored and empty lists pass, so with one required
     * purchase option whose value is null this returns false.
     */
    public fun isBookable(blocked: Boolean): Boolean = when {
        blocked -> false

        else -> {
            val purchasable = purchaseOptions.filter { it.isRequired }
            when {
                purchasable.any { it.getValue() == null } -> false
                else -> {
                    val redeemable = redemptionOptions.filter { it.isRequired }
                    when {
                        redeemable.any { it.getValue() == null } -> false

                        else -> {
                            true
                        }
                    }
                }
            }
        }
    }
}
