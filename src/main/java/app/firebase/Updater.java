/*
 * Contract for a suspending update that takes two strings and a one-argument callback.
 */
package app.firebase;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;

public interface Updater {
    public abstract Object update(String str, String str2, Function1 function1, Continuation continuation);
}
