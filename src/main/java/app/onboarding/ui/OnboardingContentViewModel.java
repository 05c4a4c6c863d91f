package app.onboarding.ui;

import androidx.lifecycle.ViewModel;

/**
 * Exposes one UI state getter and refresh. OnboardingPreferencesModule creates the
 * OnboardingViewModelImpl subclass.
 */
public abstract class OnboardingContentViewModel extends ViewModel {

    public abstract kotlinx.coroutines.flow.Flow getUiState();

    public abstract void refresh();
}
