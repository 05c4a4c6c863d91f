package paymentbox

import paymentbox.ui.PaymentCallbackResult

/** What an optional payment box hands to its button callback: the chosen method, or null. */
typealias OptionalPaymentEvent = PaymentCallbackResult?
