/*
 * Declares one coroutine-style call, runFlagged, taking a boolean flag.
 */
package marketing;

import kotlin.coroutines.Continuation;

public interface FlagWorker {
    Object runFlagged(boolean flag, Continuation continuation);
}
