/*
 * transform has suspend-function shape, taking a Continuation and returning Object.
 */
package app.userdiscount;

import kotlin.coroutines.Continuation;

public interface ValueTransformer {
    Object transform(Continuation $completion);
}
