/*
 * Coroutine-style contract taking three strings, with its result delivered through the
 * continuation.
 */
package app.bootstrap2;

import kotlin.coroutines.Continuation;

public interface PaymentCreator {
    Object create(String first, String second, String third, Continuation continuation);
}
