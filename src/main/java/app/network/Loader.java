package app.network;

import n40.Continuation;

public interface Loader {
    /**
     * Takes no input; the result comes through the continuation, typed only as Object.
     */
    public abstract Object load(Continuation continuation);
}
