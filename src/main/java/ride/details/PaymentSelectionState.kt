/*
 * Sealed state for payment selection: Init carries a loading flag, and Ready carries rows,
 * cancellability, an optional fare breakdown and payment method, and a ride version.
 */
package ride.details

import app.pricing.FareBreakdown
import ride.payment.PaymentMethodData
import ride.payment.RideDetailsItem

internal sealed interface PaymentSelectionState {
    data class Init(val loading: Boolean) : PaymentSelectionState
    data class Ready(
        val items: List<RideDetailsItem>,
        val isCancellable: Boolean,
        val fareBreakdown: FareBreakdown?,
        val paymentMethodData: PaymentMethodData?,
        val rideVersion: Int
    ) : PaymentSelectionState
}
