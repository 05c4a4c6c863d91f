/*
 * Defines a coroutine-style operation that receives a single boolean flag.
 */
package marketing;

import kotlin.coroutines.Continuation;

public interface FlagHandler {
    Object handleFlag(boolean flag, Continuation continuation);
}
