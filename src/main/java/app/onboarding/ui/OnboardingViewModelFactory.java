/*
 * Hands out the onboarding content view model; the module's implementation builds a new one per
 * call.
 */
package app.onboarding.ui;

public interface OnboardingViewModelFactory {
    OnboardingContentViewModel getViewModel();
}
