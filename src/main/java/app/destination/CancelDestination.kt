package app.destination

typealias CancelDestination = Cancel

/** The details of the ride the bookings list opened; allowEditing is the destination's clickedRide. */
fun RideCancelDestination(rideId: String, allowEditing: Boolean) = RideDetailsDestination(rideId, allowEditing)
