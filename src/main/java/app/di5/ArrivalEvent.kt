package app.di5

/**
 * Tells the ride status screen that the vehicle has arrived.
 */
data object ArrivalEvent
