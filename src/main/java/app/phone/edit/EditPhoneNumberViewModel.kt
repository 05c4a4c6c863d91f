/*
 * Drives a phone-number edit screen through a state machine: Init until the stored number loads as
 * a hint, then NotVerified while the user types, Verifying during the code request, and
 * VerifyingCaptcha when the server demands a challenge. updatePhoneNumber and answerCaptcha each
 * cast the current state and throw on any other. Network work runs in viewModelScope. Lasting
 * status flows out through state, while messages, captchas and verified numbers go through one
 * event flow that is split by type. A verified number is only emitted as an event and never stored
 * in state.
 */
package app.phone.edit

import androidx.lifecycle.viewModelScope
import app.captcha.Captcha
import app.contract.stateIn as shareEventsIn
import app.flow.toLoggedStateFlow
import app.network.Loader
import app.resources.AppResourceIds
import app.result.Result
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import phone.verification.ChallengeRepository
import phone.verification.ChallengeRepository.ChallengeResult
import phone.verification.PhoneVerifier
import phone.verification.PhoneVerifier.CaptchaStatus
import phone.verification.PhoneVerifier.VerificationResult

/**
 * Each dependency serves one step: the Loader runs once on creation, the PhoneVerifier runs per
 * submitted number, and the ChallengeRepository runs per captcha answer.
 */
class EditPhoneNumberViewModel(
    private val requestPhoneVerificationCodeAction: PhoneVerifier,
    private val sendCaptchaSolutionAction: ChallengeRepository,
    getPhoneNumberAction: Loader
) :
    InputViewModel() {
    /**
     * Starts in Init. The suspending paths re-read this after their request returns instead of
     * trusting the state they saw before it.
     */
    private val mutableState =
        PhoneNumberState.Init.toLoggedStateFlow<PhoneNumberState>(viewModelScope, "EditPhoneNumber")
    override val state: StateFlow<PhoneNumberState> = mutableState

    // One-off events: messages, captcha challenges and verified phone numbers
    private val events = MutableSharedFlow<Any>()
    /**
     * events has no replay or buffer, so emit suspends until every current subscriber takes the
     * event, and it is dropped when there are none. Messages pass through shareEventsIn first,
     * while captchas and verified numbers are plain filtered views that subscribe to events per
     * collector.
     */
    private val messageEvents: Flow<TextRef> =
        events.filterIsInstance<MessageEvent>().map { it.text }.shareEventsIn(viewModelScope)
    private val captchaEvents = events.filterIsInstance<CaptchaEvent>().map { it.captcha }
    private val verifiedNumberEvents = events.filterIsInstance<VerifiedNumberEvent>().map { it.phoneNumber }

    init {
        viewModelScope.launch {
            // On failure the state stays Init, so the screen gets only the error message, and
            // updatePhoneNumber throws while no hint has loaded.
            when (val result = getPhoneNumberAction()) {
                is Result.Success -> {
                    val currentState = state.value
                    check(currentState is PhoneNumberState.Init) { "Unexpected state: $currentState" }
                    mutableState.value = PhoneNumberState.NotVerified(
                        phoneNumberHint = result.data
                    )
                }

                is Result.Failure -> {
                    events.emit(MessageEvent(TextRef.ofResource(AppResourceIds.genericError)))
                }
            }
        }
    }

    private suspend fun submitPhoneNumber(phoneNumber: String, phoneNumberHint: String) {
        // State is read only after the suspending request returns; updatePhoneNumber set Verifying before
        // launching, so any other state here fails the check.
        val result = requestPhoneVerificationCodeAction.verifyPhoneNumber(phoneNumber, CaptchaStatus.NOT_ASKED)
        val currentState = state.value
        check(currentState is PhoneNumberState.Verifying) { "Unexpected state: $currentState" }
        // Success leaves state at Verifying, and the screen learns of it only through the
        // VerifiedNumberEvent.
        when (result) {
            is Result.Success -> {
                events.emit(VerifiedNumberEvent(result.data))
            }

            is Result.Failure -> when (val error = result.error) {
                is VerificationResult.CaptchaRequired -> {
                    // State switches before the CaptchaEvent goes out, so an answerCaptcha call
                    // prompted by that event finds VerifyingCaptcha. registeredNumber comes from
                    // the server's error rather than from the typed number.
                    mutableState.value = PhoneNumberState.VerifyingCaptcha(
                        phoneNumber = phoneNumber,
                        phoneNumberHint = phoneNumberHint,
                        registeredNumber = error.phoneNumber,
                        captcha = error.captcha
                    )
                    events.emit(CaptchaEvent(error.captcha))
                }

                // Only this branch sets isPhoneNumberInvalid. Interrupted returns to NotVerified
                // without a message, while NoConnection and Generic emit one first.
                VerificationResult.PhoneNumberInvalid ->
                    mutableState.value = PhoneNumberState.NotVerified(
                        phoneNumber = phoneNumber,
                        isPhoneNumberInvalid = true,
                        phoneNumberHint = phoneNumberHint
                    )

                VerificationResult.Interrupted ->
                    mutableState.value = PhoneNumberState.NotVerified(
                        phoneNumber = phoneNumber,
                        phoneNumberHint = phoneNumberHint
                    )

                is VerificationResult.NoConnection -> {
                    // Because emit can suspend until subscribers take the message, the state reset
                    // below waits for it.
                    events.emit(MessageEvent(TextRef.ofResource(AppResourceIds.noConnectionError)))
                    mutableState.value = PhoneNumberState.NotVerified(
                        phoneNumber = phoneNumber,
                        phoneNumberHint = phoneNumberHint
                    )
                }

                is VerificationResult.Generic -> {
                    events.emit(MessageEvent(TextRef.ofResource(AppResourceIds.genericError)))
                    mutableState.value = PhoneNumberState.NotVerified(
                        phoneNumber = phoneNumber,
                        phoneNumberHint = phoneNumberHint
                    )
                }
            }
        }
    }

    override fun getMessages(): Flow<TextRef> = messageEvents

    /**
     * Example: from NotVerified with hint "h", calling with "123" sets Verifying("123", "h") at
     * once, and the hint is carried into every later state.
     */
    override fun updatePhoneNumber(phoneNumber: String) {
        val initialState = state.value as? PhoneNumberState.NotVerified
            ?: error("Unexpected state: ${state.value}")
        // Verifying is set before launching, so a second updatePhoneNumber before the result arrives fails
        // the NotVerified cast above instead of sending twice.
        mutableState.value = PhoneNumberState.Verifying(
            phoneNumber = phoneNumber,
            phoneNumberHint = initialState.phoneNumberHint
        )
        viewModelScope.launch {
            submitPhoneNumber(phoneNumber, initialState.phoneNumberHint)
        }
    }

    override fun answerCaptcha(solution: String?) {
        val initialState = state.value as? PhoneNumberState.VerifyingCaptcha
            ?: error("Unexpected state: ${state.value}")
        // A null solution skips the challenge request and returns to NotVerified, keeping the typed
        // number.
        if (solution == null) mutableState.value = PhoneNumberState.NotVerified(
            phoneNumber = initialState.phoneNumber,
            phoneNumberHint = initialState.phoneNumberHint
        )
        else viewModelScope.launch {
            val result = sendCaptchaSolutionAction.submitChallengeResponse(initialState.captcha.id, solution)
            // A captcha cancelled while its solution was checked leaves the late reply ignored.
            val currentState = state.value as? PhoneNumberState.VerifyingCaptcha ?: return@launch
            when (result) {
                // Success sends the number the server attached to the challenge, not the typed
                // one, and leaves state at VerifyingCaptcha.
                ChallengeResult.Success -> events.emit(VerifiedNumberEvent(currentState.registeredNumber))
                is ChallengeResult.Failure -> {
                    // A failure without its own text falls back to the generic error, and the
                    // typed number is kept so the user can retry.
                    events.emit(MessageEvent(result.errorMessage ?: TextRef.ofResource(AppResourceIds.genericError)))
                    mutableState.value = PhoneNumberState.NotVerified(
                        phoneNumber = currentState.phoneNumber,
                        phoneNumberHint = currentState.phoneNumberHint
                    )
                }
            }
        }
    }

    /**
     * A captcha emitted while nothing collects this flow is lost, since it reads straight from
     * events.
     */
    override fun getCaptchas(): Flow<Captcha?> = captchaEvents

    override fun getVerifiedNumbers(): Flow<String> = verifiedNumberEvents
}
