package app.api;

import n40.Continuation;

public interface Sender {
    /**
     * Takes one string; the result comes through the continuation, typed only as Object.
     */
    public abstract Object send(String str, Continuation continuation);
}
