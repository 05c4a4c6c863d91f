/*
 * Pairs a coroutine-style load with a getter for the current value.
 */
package app.contract;

import kotlin.coroutines.Continuation;

public interface Loader {
    Object load(Continuation continuation);
    Object getValue();
}
