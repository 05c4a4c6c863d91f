/*
 * Contract for a suspending save of a single string.
 */
package app.storage;

import kotlin.coroutines.Continuation;

public interface Saver {
    public abstract Object save(String str, Continuation continuation);
}
