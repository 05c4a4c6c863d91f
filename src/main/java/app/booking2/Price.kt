package app.booking2

import app.balance.Money

/**
 * Represents price information including estimate status
 */
internal data class Price(
    val money: Money,
    val isEstimate: Boolean,
)
