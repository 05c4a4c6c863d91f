/*
 * Declares one coroutine-style unit of work, runJob, with no arguments.
 */
package marketing;

import kotlin.coroutines.Continuation;

public interface Job {
    Object runJob(Continuation continuation);
}
