/*
 * Holds priced line items and a total as text references.
 */
package app.pricing

import app.text.TextRef
import app.ui.farebreakdown.ResourceIds

data class FareBreakdown(
    val items: List<Item>,
    val totalPrice: TextRef,
) {
    data class Item(
        val name: String,
        val quantity: Int,
        val amount: TextRef,
    ) {
        /**
         * Picks the plural by quantity, passing name and quantity.
         */
        fun toMoney(): TextRef = TextRef.pluralOf(
            ResourceIds.itemQuantityPlural, quantity, name, quantity
        )
    }
}
