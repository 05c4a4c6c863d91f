/*
 * Handles the user's actions on the onboarding permissions step by editing the Ready state in the
 * shared state flow and sending one-off actions through the shared signal flow. The two toggles
 * and shuffleQueue first require a Ready state whose current step is PERMISSIONS. shuffleQueue
 * marks the step busy, sends the consents in a coroutine, clears the busy flag and then signals
 * the outcome.
 */
package app.payment.selector

import app.onboarding2.AnalyticsConsentAction
import app.onboarding2.showsAnalytics
import app.onboarding2.showsMarketing
import app.onboarding2.StepType
import app.resources.AppResourceIds
import app.result.Result
import app.text.TextRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import registration.OnboardingAction
import registration.OnboardingState
import registration.OnboardingState.Ready.ReadyContent.Details
import registration.OnboardingState.Ready.ReadyContent.Payments
import registration.OnboardingState.Ready.ReadyContent.Permissions
import registration.OpenSettingsAction
import registration.OpenUrlAction
import registration.RequestAllAction
import registration.ShowPermissionAction

/**
 * The state and signal flows are passed in, so writes made here are seen by anything else
 * collecting them, and launched work lives only as long as coroutineScope.
 */
class PermissionController(
    private val updatePermissionsAction: AnalyticsConsentAction,
    private val mutableState: MutableStateFlow<OnboardingState>,
    private val mutableSignaler: MutableSharedFlow<OnboardingAction>,
    private val coroutineScope: CoroutineScope,
) : QueueCommands {

    override fun setItemId(url: String) {
        // emit is a suspend call, so it runs in a launched coroutine, and the method returns
        // before the action is delivered.
        coroutineScope.launch {
            mutableSignaler.emit(OpenUrlAction(url))
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Any state other than Ready on the PERMISSIONS step makes error throw an
        // IllegalStateException straight to the caller.
        val state = (mutableState.value as? OnboardingState.Ready)?.takeIf {
            it.currentStep == StepType.PERMISSIONS
        } ?: error("Unexpected state $mutableState}")

        // Only the Permissions step gets the new analytics flag. The when lists every step type
        // without an else, so a new step type will not compile until it is handled here.
        val updatedSteps = state.steps.map { step ->
            when (step) {
                is Permissions -> step.copy(isAnalyticsGranted = enabled)
                is Payments,
                is Details -> step

            }
        }

        mutableState.value = state.copy(steps = updatedSteps)
    }

    override fun clearQueue() {
        coroutineScope.launch {
            mutableSignaler.emit(ShowPermissionAction(StepType.PERMISSIONS))
        }
    }

    /**
     * Same checks and step mapping as setEnabled, but the looping flag is stored as the marketing
     * consent.
     */
    override fun setLooping(looping: Boolean) {
        val state = (mutableState.value as? OnboardingState.Ready)?.takeIf {
            it.currentStep == StepType.PERMISSIONS
        } ?: error("Unexpected state $mutableState}")

        val updatedSteps = state.steps.map { step ->
            when (step) {
                is Permissions -> step.copy(isMarketingGranted = looping)
                is Payments,
                is Details -> step

            }
        }

        mutableState.value = state.copy(steps = updatedSteps)
    }

    override fun shuffleQueue() {
        val state = (mutableState.value as? OnboardingState.Ready)?.takeIf {
            it.currentStep == StepType.PERMISSIONS
        } ?: error("Unexpected state $mutableState}")

        // Marks the step busy for the length of the request. The flag is cleared once the call
        // returns, on success or failure.
        val updated = state.steps.map { step ->
            when (step) {
                is Permissions -> step.copy(isUpdatingPermissions = true)
                is Payments,
                is Details -> step
            }
        }

        mutableState.value = state.copy(steps = updated)

        // The grant values come from the snapshot taken before the busy flag was set, which holds
        // the same consents. A Ready state with no Permissions step throws here.
        val permissions = state.steps
            .filterIsInstance<Permissions>()
            .firstOrNull() ?: error("Unexpected state $this")

        coroutineScope.launch {
            // A consent is only sent when the overview shows its section.
            val updateResult = updatePermissionsAction(
                analyticsConsent = when (state.stepsOverview.showsAnalytics()) {
                    // For example, with analytics shown, marketing hidden and both granted, the
                    // call gets analyticsConsent = true and marketingConsent = null.
                    true -> permissions.isAnalyticsGranted
                    false -> null
                },

                marketingConsent = when (state.stepsOverview.showsMarketing()) {
                    true -> permissions.isMarketingGranted
                    false -> null
                },
            )

            // This starts from the current state, so step changes made while the request was
            // pending are kept.
            mutableState.update { current ->
                val ready = current as? OnboardingState.Ready ?: return@update current
                val updated = ready.steps.map { step ->
                    when (step) {
                        is Permissions -> step.copy(isUpdatingPermissions = false)
                        is Payments,
                        is Details -> step
                    }
                }
                ready.copy(steps = updated)
            }

            // The busy flag is already cleared before either signal is emitted. A state that
            // stopped being Ready is left as it was, and the signal is still sent.
            when (updateResult) {
                is Result.Success -> {
                    // Success moves onboarding on with RequestAllAction for the permissions step.
                    mutableSignaler.emit(RequestAllAction(StepType.PERMISSIONS))
                }

                is Result.Failure -> {
                    // Failure asks to open settings with the update-error text. The consents stay
                    // in the step, so a retry sends the same values.
                    mutableSignaler.emit(OpenSettingsAction(TextRef.ofResource(AppResourceIds.updatePermissionsError)))
                }
            }
        }
    }
}
