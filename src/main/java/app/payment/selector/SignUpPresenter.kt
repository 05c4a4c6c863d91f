/*
 * Turns user commands into edits of the Details step inside a Ready onboarding state held in a
 * shared state flow, and submits that form through SignUp. Every setter goes through updateState,
 * which acts only when the current state is Ready and contains a DETAILS step, and writes back a
 * copy with the rewritten steps. stop validates the email and, if no submission is running, sets
 * signingUp and launches submitSignUp. That coroutine emits a follow-up action on the shared
 * signal flow and then clears signingUp.
 */
package app.payment.selector

import app.onboarding2.SignUp
import app.onboarding2.StepType
import app.resources.AppResourceIds
import app.result.Result
import app.text.TextRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import registration.OnboardingAction
import registration.OnboardingState
import registration.OnboardingStep
import registration.OpenSettingsAction
import registration.OpenUrlAction
import registration.RequestAllAction
import v4.InputPatterns

/**
 * Both flows come from the caller and are shared with it; this class only reads and replaces their
 * values.
 */
internal class SignUpPresenter(
    private val signUpAction: SignUp,
    private val mutableState: MutableStateFlow<OnboardingState>,
    private val mutableSignaler: MutableSharedFlow<OnboardingAction>,
    private val coroutineScope: CoroutineScope
) : PlayerCommands {

    /**
     * Trims the three text fields and turns unset toggles into false, so "  Ann " becomes "Ann"
     * and a null newsletter flag becomes false. The age confirmation is sent only when minimumAge
     * is set; with minimumAge null it is null whatever minimumAgeConfirmed holds.
     */
    private fun OnboardingState.Ready.ReadyContent.Details.toSignUpForm(): SignUp.Details {

        return SignUp.Details(
            firstName.trim(),
            lastName.trim(),
            email.trim(),
            isNewslettersActivated == true,
            isReceiptsActivated == true,
            if (minimumAge != null) minimumAgeConfirmed else null
        )
    }

    private fun submitSignUp(formState: OnboardingState.Ready.ReadyContent.Details) {
        // Runs in the supplied scope because submit and emit suspend, so the caller returns at
        // once while signingUp stays true.
        coroutineScope.launch {
            val result = signUpAction.submit(formState.toSignUpForm())

            // The state is checked again once the result arrives: if it is no longer Ready with a
            // DETAILS step, the block is skipped, no signal is emitted and signingUp is not
            // cleared.
            updateState<OnboardingState.Ready, StepType>(StepType.DETAILS) {
                when (result) {
                    is Result.Success -> mutableSignaler.emit(RequestAllAction(StepType.DETAILS))
                    is Result.Failure -> when (val signUpResult = result.error) {
                        // An intercepted sign-up emits nothing but still falls through to clearing
                        // signingUp below.
                        SignUp.SignUpResult.Intercepted -> Unit
                        is SignUp.SignUpResult.Failure -> {
                            mutableSignaler.emit(OpenSettingsAction(signUpResult.text))
                        }
                    }
                }

                // The steps are read again after emitting, so edits made meanwhile are kept.
                steps =
                    ((mutableState.value as? OnboardingState.Ready)?.steps ?: steps).map { step ->
                        when (step) {
                            is OnboardingState.Ready.ReadyContent.Details -> step.copy(signingUp = false)
                            is OnboardingState.Ready.ReadyContent.Payments,
                            is OnboardingState.Ready.ReadyContent.Permissions -> step
                        }
                    }
            }
        }

    }

    /**
     * Writes value into lastName of each Details step; other step types pass through unchanged.
     */
    override fun setTitleText(value: String) =
        updateState<OnboardingState.Ready, StepType>(ofStep = StepType.DETAILS) {
            steps = steps.map { step ->
                when (step) {
                    is OnboardingState.Ready.ReadyContent.Details -> step.copy(lastName = value)
                    is OnboardingState.Ready.ReadyContent.Payments,
                    is OnboardingState.Ready.ReadyContent.Permissions -> step
                }
            }
        }

    /**
     * Stores the flag as isTermsConfirmed.
     */
    override fun setShuffle(shuffle: Boolean) {
        updateState<OnboardingState.Ready, StepType>(StepType.DETAILS) {
            steps = steps.map {
                when (it) {
                    is OnboardingState.Ready.ReadyContent.Details -> it.copy(isTermsConfirmed = shuffle)
                    is OnboardingState.Ready.ReadyContent.Payments,
                    is OnboardingState.Ready.ReadyContent.Permissions -> it
                }
            }
        }
    }

    /**
     * Launched because emitting on the shared flow suspends; the state itself is not changed.
     */
    override fun setSubtitleText(url: String) {
        coroutineScope.launch {
            // Blank covers empty and whitespace-only input, e.g. "  ", which yields the empty-url
            // message instead of an OpenUrlAction.
            if (url.isBlank()) {
                mutableSignaler.emit(OpenSettingsAction(TextRef.ofResource(AppResourceIds.emptyUrlMessage)))
            } else {
                mutableSignaler.emit(OpenUrlAction(url))
            }
        }
    }

    /** Holds the Ready state's steps while a command rewrites them. */
    private class StepsUpdate(var steps: List<OnboardingStep>)

    /**
     * Rewrites the steps of a Ready state that has the step [ofStep]; any other state is left as
     * it is. Inline, so the block may suspend where the caller may.
     */
    private inline fun <reified S : OnboardingState.Ready, T : StepType> updateState(ofStep: T, block: StepsUpdate.() -> Unit) {
        val state = mutableState.value
        /**
         * Reified S makes the runtime type check possible; with the wrong state type or no step
         * whose step equals ofStep, the block never runs.
         */
        if (state !is S || state.steps.none { it.step == ofStep }) return
        /**
         * The block only replaces the steps list; the state's other fields come from whatever
         * value is current after the block has run.
         */
        val update = StepsUpdate(state.steps).apply(block)
        // A signal the block emitted may have moved the flow on (e.g. to the next step): keep that.
        mutableState.value = ((mutableState.value as? S) ?: state).copy(steps = update.steps)
    }

    /**
     * Stores the flag as isNewslettersActivated.
     */
    override fun setRepeat(repeat: Boolean) {
        updateState<OnboardingState.Ready, StepType>(StepType.DETAILS) {
            steps = steps.map {
                when (it) {
                    is OnboardingState.Ready.ReadyContent.Details -> it.copy(isNewslettersActivated = repeat)
                    is OnboardingState.Ready.ReadyContent.Payments,
                    is OnboardingState.Ready.ReadyContent.Permissions -> it
                }
            }
        }
    }

    /**
     * Stores value as firstName, untrimmed; trimming happens only when the form is submitted.
     */
    override fun setArtworkUrl(value: String) =
        updateState<OnboardingState.Ready, StepType>(StepType.DETAILS) {
            steps = steps.map {
                when (it) {
                    is OnboardingState.Ready.ReadyContent.Details -> it.copy(firstName = value)
                    is OnboardingState.Ready.ReadyContent.Payments,
                    is OnboardingState.Ready.ReadyContent.Permissions -> it
                }
            }
        }

    /**
     * Stores value as email and clears invalidEmailOnSignUp, so an email error flagged by stop
     * disappears on the next edit.
     */
    override fun setStationName(value: String) =
        updateState<OnboardingState.Ready, StepType>(ofStep = StepType.DETAILS) {
            steps = steps.map {
                when (it) {
                    is OnboardingState.Ready.ReadyContent.Details -> it.copy(
                        email = value,
                        invalidEmailOnSignUp = false
                    )
                    is OnboardingState.Ready.ReadyContent.Payments,
                    is OnboardingState.Ready.ReadyContent.Permissions -> it
                }
            }
        }

    // Flags a malformed email, otherwise submits the form unless a submission is already running.
    override fun stop() =
        updateState<OnboardingState.Ready, StepType>(StepType.DETAILS) {

            steps = steps.map {

                when (it) {
                    is OnboardingState.Ready.ReadyContent.Details -> when {
                        // Only a non-blank email is checked, so an empty email goes on to
                        // submission; a non-blank one the pattern rejects is flagged and not
                        // submitted.
                        it.email.isNotBlank() && !InputPatterns.EMAIL.matcher(it.email).matches() ->
                            it.copy(invalidEmailOnSignUp = true)
                        // signingUp guards against repeated submits: while it is true, further
                        // stop calls leave the step as it is.
                        !it.signingUp -> {
                            // Receives the step as it was before this copy, with signingUp still
                            // false; the launched coroutine reads the state afresh when it updates
                            // it.
                            submitSignUp(it)
                            it.copy(signingUp = true)
                        }
                        else -> it
                    }
                    is OnboardingState.Ready.ReadyContent.Payments,
                    is OnboardingState.Ready.ReadyContent.Permissions -> it
                }
            }
        }

    /**
     * Stores the flag as isReceiptsActivated.
     */
    override fun setMuted(muted: Boolean) {
        updateState<OnboardingState.Ready, StepType>(StepType.DETAILS) {
            steps = steps.map {
                when (it) {
                    is OnboardingState.Ready.ReadyContent.Details -> it.copy(isReceiptsActivated = muted)
                    is OnboardingState.Ready.ReadyContent.Payments,
                    is OnboardingState.Ready.ReadyContent.Permissions -> it
                }
            }
        }
    }

    /**
     * Stores the flag as minimumAgeConfirmed, which toSignUpForm sends only when minimumAge is
     * set.
     */
    override fun setVisible(visible: Boolean) {
        updateState<OnboardingState.Ready, StepType>(StepType.DETAILS) {
            steps = steps.map {
                when (it) {
                    is OnboardingState.Ready.ReadyContent.Details -> it.copy(minimumAgeConfirmed = visible)
                    is OnboardingState.Ready.ReadyContent.Payments,
                    is OnboardingState.Ready.ReadyContent.Permissions -> it
                }
            }
        }
    }
}
