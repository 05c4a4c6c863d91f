package departure

import app.display.TripPoint

/**
 * Which end of the trip a picked time is for: departure or arrival.
 */
typealias Lounge = TripPoint
