package app.di.factories

/**
 * Cancels the offer search of a ride that has no offer list yet, so there is no ride version to
 * name (see [CancelRide] for a listed ride).
 */
data object CancelSearchRequest
