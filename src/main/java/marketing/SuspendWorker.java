package marketing;

import kotlin.coroutines.Continuation;

/**
 * Declares one coroutine-style operation, run, with no arguments beyond the continuation.
 */
public interface SuspendWorker {
    Object run(Continuation continuation);
}
