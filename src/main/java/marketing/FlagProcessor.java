/*
 * Defines a coroutine-style step that processes one boolean flag value.
 */
package marketing;

import kotlin.coroutines.Continuation;

public interface FlagProcessor {
    Object processFlag(boolean flag, Continuation continuation);
}
