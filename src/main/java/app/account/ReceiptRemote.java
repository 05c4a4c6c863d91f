/*
 * Suspending load that takes no arguments and hands back an untyped result through the
 * continuation.
 */
package app.account;

import kotlin.coroutines.Continuation;

public interface ReceiptRemote {
    Object load(Continuation continuation);
}
