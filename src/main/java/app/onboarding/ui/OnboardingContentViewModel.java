package app.onboarding.ui;

import androidx.lifecycle.i1_2;

/**
 * Exposes one UI state getter and refresh. OnboardingPreferencesModule creates the
 * OnboardingViewModelImpl subclass.
 */
public abstract class OnboardingContentViewModel extends i1_2 {

    public abstract kotlinx.coroutines.flow.Flow getUiState();

    public abstract void refresh();
}
