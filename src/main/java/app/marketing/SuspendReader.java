/*
 * Single-method hook for a suspending read that takes a Kotlin continuation.
 */
package app.marketing;

public interface SuspendReader {
    Object read(kotlin.coroutines.Continuation continuation);
}
