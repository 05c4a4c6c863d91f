package paymentbox.ui

import app.balance.PaymentMethod

/**
 * What a payment box hands to its button callback: the selected payment method, or null where
 * the box offers none.
 */
typealias PaymentCallbackResult = PaymentMethod
