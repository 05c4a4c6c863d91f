package app.payment6

import app.balance.Money
import app.text.TextRef

/**
 * Formats an amount with its currency for display.
 */
interface FormatMoneyAction {
    /**
     * @param useResource wraps the amount in the formatted-money text resource instead of showing
     * it plain.
     */
    fun formatMoney(money: Money, useResource: Boolean = false): TextRef
}
