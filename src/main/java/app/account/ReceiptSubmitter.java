/*
 * Suspending submission of a version, a string key and an on flag, with an untyped result.
 */
package app.account;

import kotlin.coroutines.Continuation;

public interface ReceiptSubmitter {
    Object submit(int version, String key, boolean on, Continuation continuation);
}
