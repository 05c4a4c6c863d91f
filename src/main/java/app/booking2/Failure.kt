/*
 * A booking action that pairs an error message with the passengers held before.
 */
package app.booking2

import app.display.Passenger
import app.text.TextRef

data class Failure(val message: TextRef, val previousPassengers: List<Passenger>) : BookingAction()
