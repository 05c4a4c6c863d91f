/*
 * Declares a coroutine-style task run with a single boolean flag argument.
 */
package marketing;

import kotlin.coroutines.Continuation;

public interface FlagTask {
    Object runFlagTask(boolean flag, Continuation continuation);
}
