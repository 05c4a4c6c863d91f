/*
 * Declares a single method that takes a Kotlin Continuation and returns an untyped Object.
 */
package app.callbacks;

import kotlin.coroutines.Continuation;

public interface ResultMapper {
    Object map(Continuation continuation);
}
