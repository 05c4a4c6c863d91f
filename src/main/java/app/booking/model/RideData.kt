/*
 * Holds a booked ride's server-side state: its status, version, validity window, route and the
 * solutions offered. Read-only aliases expose the same constructor fields under the names the
 * presenters use, so each alias always returns exactly its backing field and never stores a copy.
 */
package app.booking.model

import api.models.BookedSolution
import api.models.Ride
import app.constraints.BookingConstraints
import app.time.Timestamp
import java.time.ZoneId

/**
 * The route and booking constraints are private; only the route is exposed, through rideRoute.
 */
data class RideData (
    val createdAt: Timestamp,
    val offerStatus: BookingState,
    val rideVersion: Int,
    val timezone: ZoneId,
    val validForPassengerUntil: Timestamp?,
    val publicTransportUri: String?,
    private val route: Ride.Route?,

    val passengers: List<*>,

    private val bookingConstraints: BookingConstraints,
    val cancellationReasonTranslated: String?,
    val offeredSolutions: List<BookedSolution>,
) {
    // The names the booking presenters read.
    val timeZone: ZoneId get() = timezone
    val solutions: List<BookedSolution> get() = offeredSolutions
    val status: BookingState get() = offerStatus
    /**
     * status, bookingState and state all read offerStatus, so they can never disagree.
     */
    val bookingState: BookingState get() = offerStatus
    val state: BookingState get() = offerStatus
    val version: Int get() = rideVersion
    val validUntil: Timestamp? get() = validForPassengerUntil
    /**
     * The start of validity is the creation time, while validUntil may be null when no end time is
     * set.
     */
    val validFrom: Timestamp get() = createdAt
    val detailsUrl: String? get() = publicTransportUri

    /** The route the ride takes, as the booking map draws it. */
    val rideRoute: Ride.Route? get() = route
}
