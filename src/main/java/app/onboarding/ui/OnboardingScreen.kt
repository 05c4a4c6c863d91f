/*
 * Gives the onboarding view model to a hosted OnboardingFragment and maps the system back press to
 * refresh, so back marks onboarding as shown and triggers the same event as the continue button.
 */
package app.onboarding.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
internal fun OnboardingScreen(
    viewModel: ViewModel = viewModel<OnboardingViewModel>(factory = OnboardingViewModelFactory2),
) {
    viewModel as OnboardingViewModel
    AndroidFragment<OnboardingFragment> {
        it.viewModel = viewModel
    }
    BackHandler {
        viewModel.refresh()
    }
}
