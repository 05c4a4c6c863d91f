package app.booking.model

import app.display.Passenger

/**
 * A passenger of the booking with the options chosen for them.
 */
typealias PoolingPassenger = Passenger
