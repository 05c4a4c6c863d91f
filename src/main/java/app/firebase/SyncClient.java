package app.firebase;

import n40.Continuation;

public interface SyncClient {
    /**
     * Both fetch methods take one string and return an untyped result through the continuation.
     */
    public abstract Object fetchDefault(String str, Continuation continuation);

    public abstract Object fetchEntry(String str, Continuation continuation);
}
