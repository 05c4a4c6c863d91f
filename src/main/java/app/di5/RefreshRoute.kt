package app.di5

/**
 * Asks the ride status knot to route again from its current state.
 */
data object RefreshRoute
