/*
 * Kotlin suspend contract: handles a passenger under booking constraints, finishing through the
 * Continuation.
 */
package app.booking;

import app.display.Passenger;
import app.constraints.BookingConstraints;
import kotlin.coroutines.Continuation;

public interface RideActionHandler {

    Object handle(Passenger passenger, BookingConstraints productConstraints, Continuation continuation);
}
