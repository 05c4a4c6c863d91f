/*
 * Bundles a text reference, an Int icon value and the click event for one add-payment-method
 * entry.
 */
package app.payment.selector

import app.text.TextRef
import registration.PaymentMethods

internal data class AddPaymentMethodItem(val textRes: TextRef, val iconRes: Int, val clickEvent: PaymentMethods.ClickEvent)
