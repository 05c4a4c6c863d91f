/*
 * Holds a credits balance whose money amount may be null.
 */
package app.payment4

import app.balance.Money

data class CreditsBalance(val money: Money?)
