package app.addcard

import app.resources.AppResourceIds
import app.text.TextRef

/** The message of a card setup that failed for a reason the user cannot act on. */
internal fun genericPaymentError(): TextRef = TextRef.ofResource(AppResourceIds.payment_error_server)
