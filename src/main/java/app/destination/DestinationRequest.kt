package app.destination

/**
 * The ride status screen of a ride, as the booking presenter requests it once a booking is
 * through (rideId, clickedRide).
 */
typealias DestinationRequest = RideStatusDestination
