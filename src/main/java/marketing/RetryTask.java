/*
 * Declares a coroutine-style task, runWithRetry, that takes no other arguments.
 */
package marketing;

import kotlin.coroutines.Continuation;

public interface RetryTask {
    Object runWithRetry(Continuation continuation);
}
