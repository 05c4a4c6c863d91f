/*
 * Suspending fetch that takes a user id and a token, with an untyped result through the
 * continuation.
 */
package search;

import kotlin.coroutines.Continuation;

public interface KeyedRemote {
    Object fetch(String userId, String token, Continuation continuation);
}
