package app.onboarding.ui;

import androidx.lifecycle.ViewModel;

/**
 * Exposes one UI state getter and refresh. OnboardingPreferencesModule creates the
 * OnboardingViewModelImpl subclass.
 */
public abstract class OnboardingContentViewModel extends ViewModel {

    public abstract u50.g_2 getUiState();

    public abstract void refresh();
}
