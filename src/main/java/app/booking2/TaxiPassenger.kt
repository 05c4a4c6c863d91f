package app.booking2

import app.display.Passenger

/**
 * A passenger of the ride being edited, as RideAction names it.
 */
typealias TaxiPassenger = Passenger
