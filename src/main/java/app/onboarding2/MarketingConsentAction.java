/*
 * Suspending call shape with one primitive boolean flag and a Continuation, returning Object.
 */
package app.onboarding2;

import kotlin.coroutines.Continuation;

public interface MarketingConsentAction {
    Object invoke(boolean z, Continuation continuation);
}
