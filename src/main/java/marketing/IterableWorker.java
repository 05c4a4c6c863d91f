/*
 * Declares a coroutine-style operation over an Iterable of untyped items.
 */
package marketing;

import kotlin.coroutines.Continuation;

public interface IterableWorker {
    Object runAll(Iterable items, Continuation continuation);
}
