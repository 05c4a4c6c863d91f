/*
 * Immutable pair of a new price and whether it is only estimated.
 */
package app.ride.inquiry

import app.balance.Money

data class NewFare(
    val newPrice: Money,
    val isEstimate: Boolean
)
