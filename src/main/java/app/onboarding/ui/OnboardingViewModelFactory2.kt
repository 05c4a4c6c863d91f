/*
 * Ignores modelClass: each create call builds a new OnboardingPreferencesModule from the
 * preferences holder and the auth repository provider, then returns its viewModel with an
 * unchecked cast to the requested type.
 */
package app.onboarding.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.prefs.PreferencesHolder
import auth.UserAuthRepositoryProvider

internal object OnboardingViewModelFactory2 : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        OnboardingPreferencesModule.builder()
            .setRepository(PreferencesHolder.get())
            .setPreferencesDao(UserAuthRepositoryProvider.get())
            .build()
            .viewModel as T
}
