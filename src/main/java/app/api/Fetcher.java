/*
 * Contract for a suspending fetch that takes two strings and a Kotlin continuation.
 */
package app.api;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    public abstract Object fetch(String str, String str2, Continuation continuation);
}
