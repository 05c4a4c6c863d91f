/*
 * No-argument suspending invoke; the result comes back through the Continuation.
 */
package app.booking;

public interface SuspendRepository {
    Object invoke(kotlin.coroutines.Continuation continuation);
}
