/*
 * Converts API ride data into booking models. A booked solution's fare becomes a PriceCharge, and
 * a Ride plus its product becomes RideData; RideMappers forwards to that extension.
 */
package app.booking.ui

import api.models.BookedSolution
import api.models.Ride
import app.booking.model.PriceCharge
import app.booking.model.RideData
import app.booking.model.mapRideState
import app.display.toBookingConstraints
import app.display.toPassengerSelections
import com.dormeria.lib.api.v1.models.ApiProduct
import kotlin.time.Clock

fun BookedSolution?.toFareInfo(): PriceCharge? {
  // A null solution or a missing fare both yield null.
  val fare = this?.fare ?: return null
  return when {
    fare.customMessage != null -> fare.customMessage?.let { PriceCharge.CustomMessage(it) }
    // A zero regular price gives NoCharge before any discounted price is considered.
    fare.price.amount == 0 -> PriceCharge.NoCharge
    else -> {
      // A discounted price, when present, takes precedence over the regular one
      val amount = (fare.discountedPrice ?: fare.price).amount
      // The currency follows the same source as the amount, so the two always come from one price.
      val currency = fare.discountedPrice?.currency ?: fare.price.currency
      PriceCharge.Charge(amount, fare.type, currency)
    }
  }
}

fun Ride.mapToDetailsModel(
  product: ApiProduct,
): RideData {
  // createdAt is stamped from the current clock on each call.
  return RideData(
    createdAt = Clock.System.now(),
    offerStatus = mapRideState(),
    rideVersion = this.version,
    timezone = product.timezone,
    validForPassengerUntil = this.validForPassengerUntil,
    publicTransportUri = this.publicTransportUrl,
    route = this.route,
    passengers = this.passengers.toPassengerSelections(
      product = product,
      isBooking = true
    ),
    bookingConstraints = product.toBookingConstraints(),
    cancellationReasonTranslated = this.cancellationReasonTranslated,
    offeredSolutions = this.offeredSolutions
  )
}

/**
 * The ride mappers under the names the booking features call them by.
 */
object RideMappers {
  /**
   * Pure delegation with the same arguments and result.
   */
  fun toRideData(ride: Ride, product: ApiProduct): RideData = ride.mapToDetailsModel(product)
}
