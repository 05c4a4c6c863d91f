/*
 * Credit state: an optional balance and whether any packages exist.
 */
package app.payment5

import app.balance.Money

data class CreditsData(
    val balance: Money?,
    val hasPackages: Boolean,
)
