/*
 * Creates the view model from a new ViewModelComponent on every call. The component is wired with
 * the onboarding auth component and a FeatureFlag of isSeen, and the result is cast unchecked to
 * T.
 */
package app.auth.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val isSeen: Boolean) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return ViewModelComponent
            .builder()
            .authDependencies(OnboardingComponentFactory.buildComponent())
            .featureFlag(FeatureFlag(isSeen))
            .build()
            .viewModel() as T
    }
}
