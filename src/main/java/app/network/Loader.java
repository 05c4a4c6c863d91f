/*
 * Contract for a suspending load with no input beyond its continuation.
 */
package app.network;

import kotlin.coroutines.Continuation;

public interface Loader {
    public abstract Object load(Continuation continuation);
}
