package paymentbox

import app.text.TextRef

/** What a payment box shows: the formatted amount to pay, and whether its pay button is enabled. */
typealias PaymentBoxState = Pair<TextRef, Boolean>
