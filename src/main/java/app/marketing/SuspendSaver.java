/*
 * Single-method hook for a suspending save that takes a Kotlin continuation.
 */
package app.marketing;

public interface SuspendSaver {
    Object save(kotlin.coroutines.Continuation continuation);
}
