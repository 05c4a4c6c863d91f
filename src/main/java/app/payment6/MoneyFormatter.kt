/*
 * Turns a Money value stored in minor units into locale-formatted currency text, optionally
 * wrapped in the formattedMoney resource. formatMoney divides the amount by a per-currency lookup,
 * then formats it with a NumberFormat built fresh on each call.
 */
package app.payment6

import app.balance.Money
import app.text.TextRef
import app.resources.AppResourceIds
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

internal class MoneyFormatter constructor(private val locale: Locale) : FormatMoneyAction {

    private fun formatCurrency(currencyCode: String): NumberFormat {
        // Throws IllegalArgumentException for a code that is not an ISO 4217 currency.
        val currency = Currency.getInstance(currencyCode)
        return NumberFormat.getCurrencyInstance(locale).apply {
            this.currency = currency
            // Keeps at least the currency's usual decimals, so a whole amount in a two-decimal
            // currency still shows two zeros.
            minimumFractionDigits = currency.defaultFractionDigits
        }
    }

    // The amount is stored in minor units; the lookup yields the divisor for the currency.
    private fun convertToMajorUnits(money: Money): Double =
        money.amount.toDouble() /
            (
                CurrencyExponents.getCurrencyExponents()[money.currency] as Int?
                    ?: throw IllegalArgumentException("Unsupported currency: ${money.currency}")
                )

    override fun formatMoney(money: Money, useResource: Boolean): TextRef {
        val amountInUnits: Double = convertToMajorUnits(money)
        val text = formatCurrency(money.currency).format(amountInUnits)
        return if (useResource) TextRef.ofResource(AppResourceIds.formattedMoney, text) else TextRef.ofString(text)
    }
}
