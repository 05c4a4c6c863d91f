package app.di.factories

/**
 * The action of a back press that leaves the booking: the ride request is reset (no earlier step).
 */
data object RideRequestReset
