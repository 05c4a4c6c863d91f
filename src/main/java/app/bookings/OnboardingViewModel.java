package app.bookings;

import androidx.lifecycle.ViewModel;

import u50.g_2;

/**
 * Contract for the onboarding screen: loading, navigation, validation and state getters, one
 * callback per form field, plus next, page selection and submit.
 */
public abstract class OnboardingViewModel extends ViewModel {
    public abstract g_2 getLoadingState();

    public abstract g_2 getNavigationEvents();

    public abstract u50.p0_2 getState();

    public abstract g_2 getValidationErrors();

    public abstract void onEmailChanged(String str);

    public abstract void onFirstNameChanged(String str);

    public abstract void onLastNameChanged(String str);

    public abstract void onNext();

    public abstract void onPageSelected(int i);

    public abstract void onPhoneChanged(String str);

    public abstract void onPostcodeChanged(String str);

    public abstract void onSubmit();
}
