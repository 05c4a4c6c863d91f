package app.pincode

import account.AuthenticationGateway
import account.AuthenticationGateway.AuthenticationOutcome
import account.FlowFactory
import account.FlowFactory.CountdownEvent
import androidx.lifecycle.viewModelScope
import app.flow.toLoggedStateFlow
import app.result.Result
import app.resources.AppResourceIds
import app.support.SupportEmailProvider
import app.support.SupportEmailProvider.SupportEmailResult
import app.text.TextRef
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import phone.verification.ChallengeRepository
import phone.verification.ChallengeRepository.ChallengeResult
import phone.verification.PhoneVerifier

internal class PinCodeViewModel(
    private val phoneNumber: String,
    private val authenticateAction: AuthenticationGateway,
    private val getSupportEmailAddressAction: SupportEmailProvider,
    private val requestCodeAction: PhoneVerifier,
    private val sendCaptchaSolutionAction: ChallengeRepository,
    private val countdownAction: FlowFactory,
) : PinCodeViewModelContract() {

    /**
     * Single source of UI state, read through `.value` and written by `copy` or `update`. It
     * starts with an empty pin, no flags set, zero attempts, no captcha and the timer showing 15
     * seconds, even though no countdown is running yet.
     */
    private val stateFlow = toLoggedStateFlow(
        value = PinCodeState(
            phoneNumber = phoneNumber,
            pinCode = "",
            isSubmitting = false,
            isSupportEmailLoading = false,
            isCodeRequesting = false,
            isCaptchaSubmitting = false,
            resendTimer = ResendTimer.Seconds(TIMEOUT_SECONDS),
            attempts = 0,
            captcha = null,
        ),
        scope = viewModelScope,
        tag = "PinCode",
    )
    /**
     * One-off events shared by the five event flows below. With no replay and no buffer, `emit`
     * suspends until current collectors take the event, and an event sent while nothing collects
     * is lost.
     */
    private val eventChannel = MutableSharedFlow<PinCodeEvents>()

    /**
     * When both flags are set, the submitting text wins over the sending-code text. With neither
     * flag set, it emits the empty text.
     */
    override val statusIconFlow = stateFlow
        .map {
            when {
                it.isSubmitting -> TextRef.ofResource(PinCodeStrings.submitting)
                it.isCodeRequesting -> TextRef.ofResource(AppResourceIds.sendingCode)
                else -> TextRef.EMPTY
            }
        }
        .distinctUntilChanged()

    /**
     * Emits true while either the pin submission or the code request is in flight.
     * `distinctUntilChanged` stops it from re-emitting when unrelated fields such as `pinCode`
     * change.
     */
    override val pinErrorFlow = stateFlow
        .map { it.isSubmitting || it.isCodeRequesting }
        .distinctUntilChanged()

    /**
     * Emits false while the support email is loading or a captcha solution is being sent.
     */
    override val idleFlow = stateFlow
        .map { !it.isSupportEmailLoading && !it.isCaptchaSubmitting }
        .distinctUntilChanged()

    override val backPressFlow = stateFlow
        .map { it.resendTimer }
        .distinctUntilChanged()

    /**
     * This is the inverse of the flags behind `pinErrorFlow`, so the two always emit opposite
     * values.
     */
    override val busyFlow = stateFlow
        .map { !it.isSubmitting && !it.isCodeRequesting }
        .distinctUntilChanged()

    override val messageFlow = eventChannel
        .filterIsInstance<ShowMessage>()
        .map { it.text }

    /**
     * Carries the support email address taken from `NavigateToSupport` events.
     */
    override val phoneNumberFlow = eventChannel
        .filterIsInstance<NavigateToSupport>()
        .map { it.email }

    /**
     * Emits Unit once for each `ShowSupportEmail` event.
     */
    override val supportFlow = eventChannel
        .filterIsInstance<ShowSupportEmail>()
        .map {}

    override val captchaFlow = eventChannel
        .filterIsInstance<CaptchaArgument>()
        .map { it.captcha }

    override val backFlow = eventChannel
        .filterIsInstance<NavigateBack>()
        .map {}

    override fun requestSupportEmail() {
        // The loading flag is set before the coroutine starts, so `idleFlow` turns false at once.
        stateFlow.value = stateFlow.value.copy(isSupportEmailLoading = true)
        viewModelScope.launch {
            when (val result = getSupportEmailAddressAction.fetchSupportEmail()) {
                SupportEmailResult.Failure -> eventChannel.emit(ShowMessage(TextRef.ofResource(AppResourceIds.genericError)))
                is SupportEmailResult.Success -> eventChannel.emit(NavigateToSupport(result.email))
                SupportEmailResult.ConnectivityError -> eventChannel.emit(ShowMessage(TextRef.ofResource(AppResourceIds.noConnection)))
            }
            // Cleared after each of the three result branches, once the matching event has been
            // emitted.
            stateFlow.value = stateFlow.value.copy(isSupportEmailLoading = false)
        }
    }

    override fun requestCode() {
        stateFlow.value = stateFlow.value.copy(isCodeRequesting = true)
        viewModelScope.launch {
            // Asks for a code with the captcha marked as not yet asked. A captcha demand comes
            // back as a failure carrying the challenge.
            when (val result = requestCodeAction.verifyPhoneNumber(
                phoneNumber = phoneNumber,
                captchaStatus = PhoneVerifier.CaptchaStatus.NOT_ASKED
            )) {
                is Result.Failure -> when (val verificationResult = result.error) {
                    is PhoneVerifier.VerificationResult.CaptchaRequired -> {
                        // The challenge is stored so that `submitCaptcha` can read its id later.
                        // The event also hands it to `captchaFlow` collectors.
                        stateFlow.value = stateFlow.value.copy(captcha = verificationResult.captcha, isCodeRequesting = false)
                        eventChannel.emit(CaptchaArgument(verificationResult.captcha))
                    }

                    PhoneVerifier.VerificationResult.Generic -> {
                        stateFlow.value = stateFlow.value.copy(isCodeRequesting = false)
                        eventChannel.emit(ShowMessage(TextRef.ofResource(AppResourceIds.genericError)))
                    }

                    // An interruption clears the flag without showing any message.
                    PhoneVerifier.VerificationResult.Interrupted -> {
                        stateFlow.value = stateFlow.value.copy(isCodeRequesting = false)
                    }

                    PhoneVerifier.VerificationResult.NoConnection -> {
                        stateFlow.value = stateFlow.value.copy(isCodeRequesting = false)
                        eventChannel.emit(ShowMessage(TextRef.ofResource(AppResourceIds.noConnection)))
                    }

                    // An invalid number also only clears the flag, with no message shown.
                    PhoneVerifier.VerificationResult.PhoneNumberInvalid -> {
                        stateFlow.value = stateFlow.value.copy(isCodeRequesting = false)
                    }
                }

                is Result.Success -> {
                    // Attempts are counted before the countdown starts, so its Finished step
                    // compares the updated count. `observeCountdown` suspends here until the
                    // countdown completes.
                    stateFlow.value = stateFlow.value.copy(isCodeRequesting = false, attempts = stateFlow.value.attempts + 1)
                    observeCountdown()
                }
            }
        }
    }

    override fun onPinCodeChanged(pinCode: String) {
        stateFlow.value = stateFlow.value.copy(pinCode = pinCode)
        // Submits only at exactly six characters. Shorter or longer input just updates the stored
        // pin.
        if (pinCode.length == 6) {
            stateFlow.value = stateFlow.value.copy(isSubmitting = true)
            viewModelScope.launch {
                val result = authenticateAction.requestToken(phoneNumber, pinCode)

                when (result) {
                    // Both cleared outcomes lead the same way, to `NavigateBack`.
                    AuthenticationOutcome.Cleared.AllClear,
                    AuthenticationOutcome.Cleared.NotRegistered -> eventChannel.emit(NavigateBack)

                    AuthenticationOutcome.ConnectivityError -> eventChannel.emit(ShowMessage(TextRef.ofResource(AppResourceIds.noConnection)))

                    AuthenticationOutcome.PhoneNumberTaken -> eventChannel.emit(ShowMessage(TextRef.ofResource(PinCodeStrings.phoneNumberTaken)))

                    is AuthenticationOutcome.UnknownError -> {
                        eventChannel.emit(
                            ShowMessage(
                                result.message
                                    ?: TextRef.ofResource(AppResourceIds.genericError)
                            )
                        )
                        // Sent after the message, so the UI gets the error text first and then the
                        // prompt to contact support.
                        eventChannel.emit(ShowSupportEmail)
                    }
                }

                // Reset after every outcome, including after `NavigateBack` has been emitted.
                stateFlow.value = stateFlow.value.copy(isSubmitting = false)
            }
        }
    }

    override fun resendCode() {
        // Unlike `requestCode`, this does not call the verifier. It only counts an attempt and
        // restarts the countdown.
        stateFlow.value = stateFlow.value.copy(attempts = stateFlow.value.attempts + 1)
        viewModelScope.launch { observeCountdown() }
    }

    /**
     * Counts down from 15 seconds, mirroring each tick into `resendTimer`. When it finishes, the
     * count of attempts decides whether another resend is allowed.
     */
    private suspend fun observeCountdown() =
        countdownAction.countdown(TIMEOUT_SECONDS).collect { event ->
            when (event) {
                is CountdownEvent.Tick -> stateFlow.update {
                    it.copy(
                        resendTimer = ResendTimer.Seconds(event.seconds)
                    )
                }

                // Once the countdown ends, further resends stay available only within the attempt threshold
                is CountdownEvent.Finished -> stateFlow.update {
                    it.copy(
                        resendTimer = if (stateFlow.value.attempts <= nextAttemptThreshold) {
                            ResendTimer.Ready
                        } else {
                            ResendTimer.Blocked
                        }
                    )
                }
            }
        }

    override fun clearError() {
        // Dropping the captcha means a later `submitCaptcha` call fails its `requireNotNull`
        // check.
        stateFlow.value = stateFlow.value.copy(captcha = null)
    }

    override fun submitCaptcha(solution: String) {
        // Precondition: a `CaptchaRequired` result must have stored a challenge, and `clearError`
        // must not have run since. Otherwise this throws `IllegalArgumentException`.
        val captcha = requireNotNull(stateFlow.value.captcha) {
            "Captcha in state (${stateFlow.value}) is null but shouldn't be!"
        }
        stateFlow.value = stateFlow.value.copy(isCaptchaSubmitting = true)
        viewModelScope.launch {
            when (val result = sendCaptchaSolutionAction.submitChallengeResponse(captcha.id, solution)) {
                is ChallengeResult.Failure -> {
                    // Uses the server's error text when one is present, and the generic error text
                    // otherwise. The stored captcha is kept, so the user can try again.
                    eventChannel.emit(
                        ShowMessage(
                            result.errorMessage
                                ?: TextRef.ofResource(AppResourceIds.genericError)
                        )
                    )
                    stateFlow.value = stateFlow.value.copy(isCaptchaSubmitting = false)
                }

                ChallengeResult.Success -> {
                    // A solved captcha counts as a code attempt and starts the resend countdown,
                    // just like a successful `requestCode`.
                    stateFlow.value = stateFlow.value.copy(isCaptchaSubmitting = false, attempts = stateFlow.value.attempts + 1)
                    observeCountdown()
                }
            }
        }
    }

    private companion object {
        /**
         * Length of each resend countdown in seconds. It also seeds the timer in the initial
         * state.
         */
        const val TIMEOUT_SECONDS = 15
        /**
         * Highest attempt count that still leaves resending Ready once a countdown ends.
         */
        const val nextAttemptThreshold = 3
    }
}
