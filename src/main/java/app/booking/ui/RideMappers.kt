package app.booking.ui

import api.models.BookedSolution
import api.models.Ride
import app.booking.model.PriceCharge
import app.booking.model.RideData
import app.booking.model.mapRideState
import app.display.supportsECT
import app.display.toPassengerSelections
import com.dormeria.lib.api.v1.models.ApiProduct

fun BookedSolution?.toFareInfo(): PriceCharge? {
  // Null when there is no solution or it has no fare.
  val fare = this?.fare ?: return null
  return when {
    // A custom message wins over any price, even a zero one.
    fare.customMessage != null -> fare.customMessage?.let { PriceCharge.CustomMessage(it) }
    // Only the regular price is tested for zero, so a zero regular price gives NoCharge even when
    // a discounted price exists.
    fare.price.amount == 0 -> PriceCharge.NoCharge
    else -> {
      // A discounted price, when present, takes precedence over the regular one
      val amount = (fare.discountedPrice ?: fare.price).amount
      // The currency follows the same choice as the amount.
      val currency = fare.discountedPrice?.currency ?: fare.price.currency
      PriceCharge.Charge(amount, fare.type, currency)
    }
  }
}

fun Ride.mapToDetailsModel(
  product: ApiProduct,
): RideData {
  return RideData(
    type = this.type,
    state = mapRideState(this),
    rideId = this.id,
    productName = product.timezone,
    code = this.code,
    shortCode = this.shortCode,
    isBookable = this.isBookable,
    selectedPassengers = this.passengers.toPassengerSelections(
      product = product,
      ignoreCapacity = true
    ),
    supportsECT = product.supportsECT(),
    request = this.request,
    ticketSubscriptions = this.ticketSubscriptions
  )
}
