/*
 * refresh stores true in the persisted flag and then emits on uiState. The shared flow has no
 * replay, so an emission made while no collector is active is lost.
 */
package app.onboarding.ui

import androidx.lifecycle.viewModelScope
import app.prefs.PersistedValue
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class OnboardingViewModelImpl(
    private val onboardingPersistedValue: PersistedValue<Boolean>
) : OnboardingViewModel() {

    override val uiState: MutableSharedFlow<Unit> = MutableSharedFlow()
    override fun refresh() {
        viewModelScope.launch {
            onboardingPersistedValue.value = true
            uiState.emit(Unit)
        }
    }

}
