/*
 * Extends the event source with two ways to publish a RideMode: offer does not suspend, and send
 * is a suspending call.
 */
package events;

import app.model.RideMode;

import kotlin.coroutines.Continuation;

public interface EventChannel extends EventSource {
    boolean offer(RideMode rideMode);

    Object send(RideMode rideMode, Continuation continuation);
}
