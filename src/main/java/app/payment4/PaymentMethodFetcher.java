/*
 * Argument-free suspending fetch, in Kotlin Continuation-passing form.
 */
package app.payment4;

import kotlin.coroutines.Continuation;

public interface PaymentMethodFetcher {
    Object fetch(Continuation continuation);
}
