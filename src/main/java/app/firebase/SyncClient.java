/*
 * Contract for a client with two suspending lookups keyed by a string: one for default data and
 * one for an entry.
 */
package app.firebase;

import kotlin.coroutines.Continuation;

public interface SyncClient {
    public abstract Object fetchDefault(String str, Continuation continuation);

    public abstract Object fetchEntry(String str, Continuation continuation);
}
