/*
 * Suspending call shape that takes only a Continuation and returns an untyped Object.
 */
package app.onboarding2;

import kotlin.coroutines.Continuation;

public interface ConfirmAction {
    Object invoke(Continuation continuation);
}
