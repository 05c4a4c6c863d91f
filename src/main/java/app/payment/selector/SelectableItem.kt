/*
 * Pairs a display name with the payment method it stands for.
 */
package app.payment.selector

import app.balance.PaymentMethod
import app.text.TextRef

data class SelectableItem(
	val name: TextRef,
	val paymentMethod: PaymentMethod?
)
