/*
 * Single-method coroutine-style callback that takes nothing besides the continuation.
 */
package app.bootstrap2;

import kotlin.coroutines.Continuation;

public interface SetupCallback {
    Object invoke(Continuation continuation);
}
