package app.onboarding.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.prefs.PreferencesHolder
import auth.UserAuthRepositoryProvider

internal object OnboardingViewModelFactory : ViewModelProvider.Factory {
    /**
     * Every call builds a new component. It returns the onboarding view model whatever modelClass
     * asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DaggerOnboardingPreferencesComponent2.builder()
            .preferencesHolder(PreferencesHolder.Shared.getInstance())
            .userAuthRepositoryProvider(UserAuthRepositoryProvider.getInstance())
            .build()
            .onboardingViewModel as T
}
