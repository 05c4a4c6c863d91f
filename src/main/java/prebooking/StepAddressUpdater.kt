/*
 * Holds stateless helpers that read raw coordinates from booking-step places and swap a resolved
 * address into them. extractPoint gives a point only for places holding a RawLocation.
 * updateStepAddress dispatches on the step type and rewrites every origin or destination place
 * whose raw point equals the address point. Places already holding an address, and steps without
 * places, are returned untouched. LocationResolveFeature uses the first helper to pick points to
 * geocode and the second to apply the results.
 */
package prebooking

import app.booking.model.BookingState2
import app.convert.mapEither
import app.geo.GeoPoint
import app.booking.input.Place
import app.poi.PoiLocation

object StepAddressUpdater {

    fun extractPoint(place: Place?): GeoPoint? {
        return extractPointOrNull(place)
    }

    fun updateStepAddress(step: BookingState2, address: PoiLocation.AddressLocation): BookingState2 {
        return updateStep(step, address)
    }

    /**
     * A null place, a place without a location, or any location that is not raw all give null.
     * Such places are never looked up.
     */
    private fun extractPointOrNull(place: Place?): GeoPoint? {
        val loc = place?.location ?: return null
        return if (loc is PoiLocation.RawLocation) loc.point else null
    }

    private fun updateLocationIfMatches(place: Place, address: PoiLocation.AddressLocation): Place {
        val loc = place.location
        val possiblyNewAddress = when {
            // Points must be exactly equal. For example, with a raw origin at P, a raw destination
            // at Q and an address at P, only the origin is rewritten. If both places were at P,
            // both would be. The lambda ignores its argument and always yields the address.
            loc is PoiLocation.RawLocation && loc.point == address.point -> {
                place.mapEither { _ -> address }
            }
            else -> place
        }
        return possiblyNewAddress
    }

    private fun updateStep(step: BookingState2, address: PoiLocation.AddressLocation): BookingState2 {
        // ProductSelection, Options, Offers and RideRequest are returned as the same instance,
        // since no place in them is updated.
        return when (step) {
            is BookingState2.Time -> updateRouteStep(step, address)
            is BookingState2.PrebookingTime -> updateOptionalStep(step, address)
            is BookingState2.Origin -> updateTwoLocationStep(step, address)
            is BookingState2.Destination -> updateSimpleStep(step, address)
            is BookingState2.ProductSelection -> step
            is BookingState2.Options -> step
            is BookingState2.Offers -> step
            is BookingState2.RideRequest -> step
        }
    }

    private fun updateRouteStep(step: BookingState2.Time, address: PoiLocation.AddressLocation): BookingState2.Time =
        step.copy(
            origin = step.origin?.let { updateLocationIfMatches(it, address) },
            destination = step.destination?.let { updateLocationIfMatches(it, address) },
        )

    private fun updateOptionalStep(step: BookingState2.PrebookingTime, address: PoiLocation.AddressLocation): BookingState2.PrebookingTime =
        step.copy(
            origin = step.origin?.let { updateLocationIfMatches(it, address) },
            destination = step.destination?.let { updateLocationIfMatches(it, address) },
        )

    /**
     * In an Origin step the origin is non-null and updated directly, while the destination may be
     * null and is updated only when present.
     */
    private fun updateTwoLocationStep(step: BookingState2.Origin, address: PoiLocation.AddressLocation): BookingState2.Origin =
        step.copy(
            origin = updateLocationIfMatches(step.origin, address),
            destination = step.destination?.let { updateLocationIfMatches(it, address) },
        )

    /**
     * Only the destination place is updated for a Destination step.
     */
    private fun updateSimpleStep(step: BookingState2.Destination, address: PoiLocation.AddressLocation): BookingState2.Destination =
        step.copy(
            destination = updateLocationIfMatches(step.destination, address),
        )
}
