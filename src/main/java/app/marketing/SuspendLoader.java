/*
 * Single-method hook for a suspending load that takes a Kotlin continuation.
 */
package app.marketing;

public interface SuspendLoader {
    Object load(kotlin.coroutines.Continuation continuation);
}
