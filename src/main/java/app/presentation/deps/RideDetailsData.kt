/*
 * Holds one built snapshot of ride details, with optional fare breakdown and payment data and the
 * ride's version.
 */
package app.presentation.deps

import app.pricing.FareBreakdown
import ride.payment.PaymentMethodData
import ride.payment.RideDetailsItem

data class RideDetailsData(
    val items: List<RideDetailsItem>,
    val isCancellable: Boolean,
    val fareBreakdown: FareBreakdown?,
    val paymentMethodData: PaymentMethodData?,
    val rideVersion: Int,
)
