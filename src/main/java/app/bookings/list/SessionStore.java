package app.bookings.list;

import api.models.SessionId;

import n40.Continuation;

import u50.Flow;

import x40.InsetsUpdater;

/**
 * execute returns Object, so callers must cast; no result type is declared.
 */
public interface SessionStore {
    public abstract Flow getEvents();

    public abstract Flow getStates();

    public abstract void clearSession(SessionId sessionId);

    public abstract Object execute(SessionId sessionId, InsetsUpdater insetsUpdater, Continuation continuation);
}
