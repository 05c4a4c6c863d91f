/*
 * Suspending fetch keyed by one string, with an untyped result passed through the continuation.
 */
package api;

import kotlin.coroutines.Continuation;

public interface KeyedFetcher {
    Object fetch(String str, Continuation continuation);
}
