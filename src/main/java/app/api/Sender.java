/*
 * Contract for a suspending send of one string through a Kotlin continuation.
 */
package app.api;

import kotlin.coroutines.Continuation;

public interface Sender {
    public abstract Object send(String str, Continuation continuation);
}
