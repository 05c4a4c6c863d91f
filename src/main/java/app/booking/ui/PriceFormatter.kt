/*
 * Maps an ItemPriceStatus to display text. Free text passes through, and an unavailable price
 * becomes a string resource. A known price is formatted as money, passing to the formatter whether
 * its type is ESTIMATE. It is wrapped in the price_format resource only when the booking context
 * is usable.
 */
package app.booking.ui

import api.models.ItemState
import app.booking.model.BookingContext
import app.booking.model.ItemPriceStatus
import app.booking.model.isUsable
import app.balance.Money
import app.core.R
import app.payment6.FormatMoneyAction
import app.text.TextRef

internal fun ItemPriceStatus.formatPrice(
  formatMoneyAction: FormatMoneyAction,
  step: BookingContext?,
): TextRef {
  val priceResult = when (this) {
    is ItemPriceStatus.Text -> TextRef.ofString(text)
    ItemPriceStatus.Unavailable -> TextRef.ofResource(app.resources.R.string.price_unavailable)
    is ItemPriceStatus.Known -> formatKnownPrice(formatMoneyAction, step)
  }
  return priceResult
}

private fun ItemPriceStatus.Known.formatKnownPrice(
  formatMoneyAction: FormatMoneyAction,
  step: BookingContext?,
): TextRef {
  val formatted = formatMoneyAction.formatMoney(Money(amount, currency), type == ItemState.PriceType.ESTIMATE)
  return if (step.isUsable) {
    TextRef.ofResource(R.string.price_format, formatted)
  } else formatted
}
