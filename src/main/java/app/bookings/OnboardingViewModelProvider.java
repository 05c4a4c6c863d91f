/*
 * Returned by OnboardingComponent's builder, whose implementation builds a fresh view model per
 * call.
 */
package app.bookings;

public interface OnboardingViewModelProvider {
    OnboardingViewModel getViewModel();
}
