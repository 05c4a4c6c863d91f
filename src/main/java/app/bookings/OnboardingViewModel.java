package app.bookings;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.Flow;

/**
 * Contract for the onboarding screen: loading, navigation, validation and state getters, one
 * callback per form field, plus next, page selection and submit.
 */
public abstract class OnboardingViewModel extends ViewModel {
    public abstract Flow getLoadingState();

    public abstract Flow getNavigationEvents();

    public abstract kotlinx.coroutines.flow.StateFlow getState();

    public abstract Flow getValidationErrors();

    public abstract void onEmailChanged(String str);

    public abstract void onFirstNameChanged(String str);

    public abstract void onLastNameChanged(String str);

    public abstract void onNext();

    public abstract void onPageSelected(int i);

    public abstract void onPhoneChanged(String str);

    public abstract void onPostcodeChanged(String str);

    public abstract void onSubmit();
}
