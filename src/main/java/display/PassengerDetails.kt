package display

import app.display.Passenger

/**
 * The passenger a constraint change edits, as the passenger list holds it.
 */
typealias PassengerDetails = Passenger
