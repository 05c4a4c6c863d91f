/*
 * An abstract ViewModel base whose subclasses supply a Unit state flow and refresh;
 * OnboardingViewModel is another name for it.
 */
package app.onboarding.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

abstract class OnboardingContentViewModel : ViewModel() {

    abstract val uiState: Flow<Unit>

    abstract fun refresh()
}

typealias OnboardingViewModel = OnboardingContentViewModel
