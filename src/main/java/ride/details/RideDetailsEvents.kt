package ride.details

import app.pricing.FareBreakdown
import ride.payment.PaymentMethodData

/** A request to show the fare breakdown of the ride. */
internal class FareBreakdownEvent(val items: FareBreakdown)

/** A request to choose the payment method of the ride. */
internal class PaymentMethodEvent(val items: PaymentMethodData)
