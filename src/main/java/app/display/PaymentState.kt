/*
 * Models the payment shown on the display. It can be a free-text message, a calculated price, or a
 * charged price that also names the method. It can also be not charged, or none.
 */
package app.display

import api.models.ItemState
import api.models.PaymentMethod2

sealed class PaymentState {
  internal data class CustomMessage(val message: String) : PaymentState()

  internal data class Calculated(
    val price: Int,
    val priceType: ItemState.PriceType,
    val currency: String,
  ) : PaymentState()

  internal data class Charged(
    val price: Int,
    val priceType: ItemState.PriceType,
    val currency: String,
    val method: PaymentMethod2,
  ) : PaymentState()

  internal data object NotCharged : PaymentState()

  internal data object None : PaymentState()
}
