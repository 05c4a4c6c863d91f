/*
 * Declares a suspending fetch with no inputs whose result type is left open as Object.
 */
package app.payment6;

import kotlin.coroutines.Continuation;

public interface ValueProvider {

	Object fetchValue(Continuation continuation);
}
