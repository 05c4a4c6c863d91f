/*
 * Suspending call shape: two boxed, possibly null Boolean flags plus a Continuation, returning
 * Object.
 */
package app.onboarding2;

import kotlin.coroutines.Continuation;

public interface AnalyticsConsentAction {
    Object invoke(Boolean bool, Boolean bool2, Continuation continuation);
}
