package app.booking.ui

import api.models.BookedSolution
import app.booking.model.BookingContext
import app.booking.model.ItemPriceStatus
import app.booking.model.OptionsData

/**
 * The price of a solution: its custom message when it has one, else its discounted or full fare;
 * a solution without fare has none.
 */
internal fun toPaymentInfo(solution: BookedSolution): ItemPriceStatus {
  val fare = solution.fare ?: return ItemPriceStatus.Unavailable
  fare.customMessage?.let { return ItemPriceStatus.Text(it) }
  val amount = fare.discountedPrice ?: fare.price
  return ItemPriceStatus.Known(amount.amount, amount.currency, fare.type)
}

/**
 * The ride series the options are booked in, the context a price is formatted for.
 */
internal val OptionsData.context: BookingContext?
  get() = eldeZo
