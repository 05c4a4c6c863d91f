package marketing;

import kotlin.coroutines.Continuation;

/**
 * Declares one coroutine-style action, execute, with no arguments beyond the continuation.
 */
public interface SuspendAction {
    Object execute(Continuation continuation);
}
