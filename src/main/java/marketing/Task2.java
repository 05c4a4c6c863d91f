package marketing;

import kotlin.coroutines.Continuation;

/**
 * Declares one coroutine-style task, runTask, taking only the continuation.
 */
public interface Task2 {
    Object runTask(Continuation continuation);
}
