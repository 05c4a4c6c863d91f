/*
 * Moves the Ready state between onboarding steps, or emits an action when there is no step to move
 * to.
 */
package app.payment.selector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import registration.OnboardingAction
import registration.OnboardingState
import registration.RefreshPermissionsAction
import registration.RequestPermissionsAction

class PermissionStateSyncer(
    private val mutableState: MutableStateFlow<OnboardingState>,
    private val mutableSignaler: MutableSharedFlow<OnboardingAction>,
    private val coroutineScope: CoroutineScope,
) : TransportCommands {

    /**
     * skipNext steps to the item before the current one. With none left, it emits
     * RefreshPermissionsAction instead of changing state.
     */
    override fun skipNext() {
        coroutineScope.launch {
            // Because this throws inside launch, a non-Ready state fails the coroutine and goes to
            // the scope's exception handling, not to the caller.
            val state = mutableState.value as? OnboardingState.Ready
                ?: error("Unexpected state: ${mutableState.value}")

            val step = state
                .previousStepItem()?.step
            if (step != null) {
                mutableState.value = state.copy(currentStep = step)
            } else {
                mutableSignaler.emit(RefreshPermissionsAction)
            }
        }
    }

    /**
     * skipPrevious steps to the item after the current one, and emits RequestPermissionsAction
     * when there is none.
     */
    override fun skipPrevious() {
        coroutineScope.launch {
            val state = mutableState.value as? OnboardingState.Ready
                ?: error("Unexpected state: ${mutableState.value}")

            val step = state
                .nextStepItem()?.step
            if (step != null) {
                mutableState.value = state.copy(currentStep = step)
            } else {
                mutableSignaler.emit(RequestPermissionsAction)
            }
        }
    }
}
