/*
 * Chooses the display text for a payment method. Credits, cash and in-vehicle payment get fixed
 * resources. Other methods show their stored title, except cards at DETAILED level, which get a
 * resource filled from the parsed title and the expiry.
 */
package app.payment6

import app.balance.PaymentMethod
import app.text.TextRef
import app.resources.AppResourceIds
import yq.PaymentResourceIds

internal class PaymentMethodLabelFormatter : ContentRenderer {

    override fun render(paymentMethod: PaymentMethod, formatStyle: ContentRenderer.DetailLevel): TextRef {
        return when (paymentMethod) {

            is PaymentMethod.SepaDebit -> TextRef.ofString(paymentMethod.title)

            is PaymentMethod.Paypal -> TextRef.ofString(paymentMethod.title)

            PaymentMethod.ServiceCredits -> TextRef.ofResource(AppResourceIds.paymentMethodServiceCredits)

            PaymentMethod.Cash -> TextRef.ofResource(AppResourceIds.paymentMethodCash)

            PaymentMethod.InVehicle -> TextRef.ofResource(AppResourceIds.paymentMethodInVehicle)

            is PaymentMethod.Card -> if (formatStyle == ContentRenderer.DetailLevel.DETAILED) {
                formatCardSummary(paymentMethod)
            } else {
                TextRef.ofString(paymentMethod.title)
            }
        }
    }

    private fun formatCardSummary(card: PaymentMethod.Card): TextRef {
        // Parentheses are dropped and the title is split at asterisks, so "Visa *1234" gives
        // "Visa" and "1234"; a title with no asterisk leaves the second argument empty.
        val parts = card.title.replace("(", "").replace(")", "").split("*")
        return TextRef.ofResource(
            PaymentResourceIds.cardSummary,
            parts[0].trim(),
            if (parts.size > 1) parts[1].trim() else "",
            padTwoDigits(card.expiration.monthValue),
            padTwoDigits(card.expiration.year % 100)
        )
    }

    /**
     * Month 3 becomes "03", and a year whose last two digits are 07 arrives here as 7 and also
     * becomes "07".
     */
    private fun padTwoDigits(i: Int) = if (i < 10) "0$i" else "$i"
}
