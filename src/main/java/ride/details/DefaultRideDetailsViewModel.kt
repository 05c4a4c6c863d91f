package ride.details

/** The name the ride details screen and its factory give RideDetailsViewModel. */
typealias DefaultRideDetailsViewModel = RideDetailsViewModel
