/*
 * Declares a coroutine-style operation keyed by a single String argument.
 */
package marketing;

import kotlin.coroutines.Continuation;

public interface KeyedWorker {
    Object runKeyed(String key, Continuation continuation);
}
