/*
 * Contract for a session store that exposes active and finished ride booking flows, clears a
 * session by id, and runs a suspending execute that takes an updater function.
 */
package app.bookings.list;

import api.models.SessionId;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function3;

public interface SessionStore {
    public abstract Flow getActiveRideBookings();

    public abstract Flow getFinishedRideBookings();

    public abstract void clearSession(SessionId sessionId);

    public abstract Object execute(SessionId sessionId, Function3 insetsUpdater, Continuation continuation);
}
