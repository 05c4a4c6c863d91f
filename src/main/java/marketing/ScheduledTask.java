/*
 * Declares a coroutine-style task, runScheduled, with no arguments beyond the continuation.
 */
package marketing;

import kotlin.coroutines.Continuation;

public interface ScheduledTask {
    Object runScheduled(Continuation continuation);
}
