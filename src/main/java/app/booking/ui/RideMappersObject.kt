package app.booking.ui

import api.models.Ride
import app.booking.model.RideData
import app.booking.model.mapRideState
import app.display.toBookingConstraints
import com.dormeria.lib.api.v1.models.ApiProduct
import kotlin.time.Clock

/**
 * The ride mappers under the object name the booking's ride update feature calls them by.
 */
object RideMappers {
    /**
     * A booking snapshot of [ride] as the server sent it, in [product]'s time zone and with its
     * booking constraints; it is created now.
     */
    fun toRideData(ride: Ride, product: ApiProduct): RideData = RideData(
        createdAt = Clock.System.now(),
        offerStatus = ride.mapRideState(),
        rideVersion = ride.version,
        timezone = product.timezone,
        validForPassengerUntil = ride.validForPassengerUntil,
        publicTransportUri = ride.publicTransportUrl,
        route = ride.route,
        passengers = ride.passengers,
        bookingConstraints = product.toBookingConstraints(),
        cancellationReasonTranslated = ride.cancellationReasonTranslated,
        offeredSolutions = ride.offeredSolutions,
    )
}
