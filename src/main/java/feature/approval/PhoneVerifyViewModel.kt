/*
 * Drives a phone-number entry screen as a small state machine held in one state flow: Idle while
 * the user edits, LoadingUrls while policy links are fetched, SendingNumber while the number is
 * submitted, and VerifyingCaptcha while a challenge is open. Public handlers check the current
 * state and move it on, then launch coroutines in viewModelScope that call the terms, phone and
 * challenge collaborators and return to Idle. One-off outcomes go onto a single shared event
 * stream, which is split by event type into separate flows the screen collects. Several handlers
 * throw when called in a state they do not expect, so the screen must gate them through the
 * editing flows.
 */
package feature.approval

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.captcha.Captcha
import app.config2.ConfigLoader
import app.flow.toLoggedStateFlow
import app.resources.AppResourceIds
import app.result.Result
import app.text.TextRef
import feature.approval.PhoneNumberState.Idle
import feature.approval.PhoneNumberState.LoadingUrls
import feature.approval.PhoneNumberState.SendingNumber
import feature.approval.PhoneNumberState.VerifyingCaptcha
import java.util.Optional
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import phone.verification.ChallengeRepository
import phone.verification.ChallengeRepository.ChallengeResult
import verification.PhoneVerificationRequester
import verification.PhoneVerificationRequester.PhoneVerificationResult
import verification.TermsSource
import verification.TermsSource.TermsResult
import verification.TermsSource.TermsResult.Success as TermsSuccess
import verification.TermsUnavailable
import verification.UnknownError

/**
 * Business logic of the phone number screen.
 */
class PhoneVerifyViewModel(
    val environmentText: Optional<String>,
    private val getUrlsAction: TermsSource,
    private val sendPhoneNumberAction: PhoneVerificationRequester,
    private val sendCaptchaSolutionAction: ChallengeRepository,
    phoneVerifyFeatureConfig: ConfigLoader.Builder?,
) : ViewModel() {

    fun getConfigBuilder(): ConfigLoader.Builder? = null

    /**
     * The screen starts in Idle with an empty number and null URLs, so the first click on any link
     * goes through LoadingUrls and a fetch.
     */
    private val state: MutableStateFlow<PhoneNumberState> = PhoneNumberState.Idle(
        number = "",
        privacyPolicyUrl = null,
        termsOfServiceUrl = null,
        imprintUrl = null
    ).toLoggedStateFlow(viewModelScope, "PhoneNumber")
    /**
     * With no replay and no buffer, emit suspends until every current subscriber has taken the
     * event. An event emitted while nothing collects is lost.
     */
    private val events: MutableSharedFlow<Any> = MutableSharedFlow()

    /**
     * This flow is true only in Idle, and distinctUntilChanged keeps typing in Idle from
     * re-emitting true on every keystroke.
     */
    val editingFlow: Flow<Boolean> = state.map { it is Idle }.distinctUntilChanged()

    /**
     * This is the inverse of editingFlow, so it is true in LoadingUrls, SendingNumber and
     * VerifyingCaptcha.
     */
    val notEditingFlow: Flow<Boolean> = state.map { it !is Idle }.distinctUntilChanged()

    /**
     * There is no distinctUntilChanged here, so every state update re-emits. For example, "123"
     * gives false and "1234" gives true. Any busy state gives false.
     */
    val validLengthFlow: Flow<Boolean> = state.map { it is Idle && it.number.length >= 4 }

    /**
     * These events come from a successful submission or a successful captcha answer.
     */
    val phoneNumberFlow: Flow<String> = events.filterIsInstance<PhoneNumberEvent>().map { it.number }

    /**
     * Events of this type are emitted only when the server demands a captcha, and they carry that
     * captcha.
     */
    val destinationFlow: Flow<Captcha> = events.filterIsInstance<PinCodeViewModel>()
        .map { it.captcha }

    /**
     * These are error texts: a server message when one is present, otherwise a resource text.
     */
    val resultFlow: Flow<TextRef> = events.filterIsInstance<ResultEvent>()
        .map { it.text }

    /**
     * CloseEvent is emitted only when the server rejects the number as invalid.
     */
    val closeFlow: Flow<Unit> = events.filterIsInstance<CloseEvent>().map { Unit }

    /**
     * MessageEvent carries a known, non-blank URL from a link click.
     */
    val messageFlow: Flow<String> = events.filterIsInstance<MessageEvent>().map { it.message }

    /**
     * Fetches the terms page URLs.
     */
    private fun fetchTermsUrls() {
        viewModelScope.launch {

            // Every outcome puts the state back to Idle with the number trimmed. Only the success
            // branch fills in the URLs.
            when (val result: TermsResult = getUrlsAction.fetchTerms()) {

                is TermsSuccess -> {
                    // The LoadingUrls state is read before the update so its pendingAction
                    // survives the state being replaced. This throws if something moved the state
                    // away during the fetch.
                    val loadingUrls = state.value as? LoadingUrls ?: error("Unexpected")
                    state.update { phoneNumberState: PhoneNumberState ->

                        Idle(
                            number = phoneNumberState.number.trim(),
                            privacyPolicyUrl = result.privacyPolicyUrl,
                            termsOfServiceUrl = result.termsOfServiceUrl,
                            imprintUrl = result.imprintUrl
                        )
                    }
                    // This runs after the state is Idle again, so the click handler that started
                    // the load replays and now finds the fetched URL. For example,
                    // onImprintClicked then emits the imprint URL as a MessageEvent.
                    loadingUrls.pendingAction?.invoke()
                }

                // The URLs stay null, so a later link click tries the fetch again.
                TermsUnavailable -> {
                    check(state.value is LoadingUrls) { "Unexpected" }
                    state.update { phoneNumberState: PhoneNumberState ->

                        Idle(
                            number = phoneNumberState.number.trim(),
                            privacyPolicyUrl = null,
                            termsOfServiceUrl = null,
                            imprintUrl = null
                        )
                    }
                    events.emit(ResultEvent(TextRef.ofResource(AppResourceIds.termsUnavailableMessage)))
                }

                is UnknownError -> {
                    check(state.value is LoadingUrls) { "Unexpected" }
                    state.update { phoneNumberState: PhoneNumberState ->

                        Idle(
                            number = phoneNumberState.number.trim(),
                            privacyPolicyUrl = null,
                            termsOfServiceUrl = null,
                            imprintUrl = null
                        )
                    }
                    // The server's message is preferred, and the generic resource text is used
                    // only when it is null.
                    events.emit(ResultEvent(result.message ?: TextRef.ofResource(AppResourceIds.genericErrorMessage)))
                }
            }
        }
    }

    /**
     * Sends the captcha solution.
     */
    private fun sendCaptchaSolution(captchaId: String, solution: String) {
        viewModelScope.launch {
            // The challenge id comes from the captcha stored in VerifyingCaptcha when the server
            // asked for it.
            when (val result: ChallengeResult = sendCaptchaSolutionAction.submitChallengeResponse(
                challengeId = captchaId,
                solution = solution
            )) {
                is ChallengeResult.Success -> {
                    // The state is read when the response arrives, so it must still be
                    // VerifyingCaptcha at that point, or the response is ignored.
                    val verifyingState = state.value as? VerifyingCaptcha
                        ?: return@launch
                    // The state returns to Idle with the typed number and URLs kept from the
                    // verifying state.
                    state.update {
                        Idle(
                            number = verifyingState.number,
                            privacyPolicyUrl = verifyingState.privacyPolicyUrl,
                            termsOfServiceUrl = verifyingState.termsOfServiceUrl,
                            imprintUrl = verifyingState.imprintUrl
                        )
                    }
                    // The emitted number is registeredNumber, the one the server returned with the
                    // captcha request, not the typed number.
                    events.emit(PhoneNumberEvent(verifyingState.registeredNumber))
                }

                is ChallengeResult.Failure -> {
                    // The same guard as on success applies: a response that arrives after the
                    // state has left VerifyingCaptcha is dropped.
                    val verifyingState = state.value as? VerifyingCaptcha
                        ?: return@launch
                    state.update {
                        Idle(
                            number = verifyingState.number,
                            privacyPolicyUrl = verifyingState.privacyPolicyUrl,
                            termsOfServiceUrl = verifyingState.termsOfServiceUrl,
                            imprintUrl = verifyingState.imprintUrl
                        )
                    }
                    // The state has already gone back to Idle, so the user can edit and submit
                    // again after the error.
                    events.emit(ResultEvent(result.errorMessage ?: TextRef.ofResource(AppResourceIds.genericErrorMessage)))
                }
            }
        }
    }

    /**
     * Handles the user clicking on the URL button.
     * Without a known URL, the URLs are loaded first and [postAction] runs afterwards.
     */
    private fun handleUrlClick(
        url: String?,
        postAction: () -> Unit
    ) {
        // A null or blank URL counts as unknown and triggers a fetch.
        if (!url.isNullOrBlank()) {
            viewModelScope.launch {
                // emit is a suspend call and this method is not, so the event is sent from a
                // coroutine while the method returns at once.
                events.emit(MessageEvent(url))
            }
            return
        }
        // LoadingUrls keeps only the number and the action to replay. The URLs are dropped because
        // the fetch replaces them all.
        state.update { phoneNumberState: PhoneNumberState ->

            LoadingUrls(
                number = phoneNumberState.number,
                pendingAction = postAction
            )
        }
        // This call must come after the update, because every branch of fetchTermsUrls requires
        // LoadingUrls when the result arrives.
        fetchTermsUrls()
    }

    /**
     * Called when a solution has been entered.
     */
    fun onCaptchaSolutionProvided(solution: String?) {
        // This throws unless a captcha is pending, so it may only be called after a captcha event.
        val verifyingState = state.value as? VerifyingCaptcha ?: error("Unexpected")
        when {
            // A null solution means the user cancelled. The state returns to Idle and nothing is
            // sent.
            solution == null -> state.update {
                Idle(
                    number = verifyingState.number,
                    privacyPolicyUrl = verifyingState.privacyPolicyUrl,
                    termsOfServiceUrl = verifyingState.termsOfServiceUrl,
                    imprintUrl = verifyingState.imprintUrl
                )
            }

            else -> sendCaptchaSolution(verifyingState.captcha.id, solution)
        }
    }

    /**
     * Called when the user clicks on the imprint button.
     */
    fun onImprintClicked() {
        // Only Idle reacts. The handler passes itself as the pending action, so the click replays
        // once the URLs have loaded.
        when (val idleState = state.value) {
            is Idle -> handleUrlClick(idleState.imprintUrl, postAction = ::onImprintClicked)
            is VerifyingCaptcha -> return
            is SendingNumber -> return
            is LoadingUrls -> return
        }
    }

    /**
     * Called when the entered number changes.
     */
    fun onNumberChanged(number: String) {
        // Edits are allowed only in Idle. This throws otherwise, so input must be disabled through
        // numberInputEnabled.
        val idleNumberState: Idle = state.value as? Idle ?: error("Unexpected")
        state.update {
            // The number is trimmed before it is stored. For example, " 0151 " is stored as
            // "0151", and its length of 4 enables submit.
            Idle(
                number = number.trim(),
                privacyPolicyUrl = idleNumberState.privacyPolicyUrl,
                termsOfServiceUrl = idleNumberState.termsOfServiceUrl,
                imprintUrl = idleNumberState.imprintUrl
            )
        }
    }

    /**
     * Called when the user clicks on the privacy policy button.
     */
    fun onPrivacyPolicyClicked() {
        // This follows the same pattern as onImprintClicked, using the privacy policy URL.
        when (val idleState = state.value) {
            is Idle -> handleUrlClick(idleState.privacyPolicyUrl, postAction = ::onPrivacyPolicyClicked)
            is VerifyingCaptcha -> return
            is SendingNumber -> return
            is LoadingUrls -> return
        }
    }

    /**
     * Called when the user clicks on the submit phone number button.
     */
    fun onPhoneNumberSubmitted(usDataTransfer: ApprovalStatus): Job {
        // The request and every later state use this snapshot's number and URLs, not the state
        // seen when the response arrives.
        val currentState = state.value as? Idle ?: error("Unexpected")
        // The state switches before the coroutine starts, so a second submit throws at once and
        // the editing flows turn false straight away.
        state.update { phoneNumberState: PhoneNumberState ->

            SendingNumber(
                number = currentState.number,
                privacyPolicyUrl = currentState.privacyPolicyUrl,
                termsOfServiceUrl = currentState.termsOfServiceUrl,
                imprintUrl = currentState.imprintUrl
            )
        }
        // The launched Job is returned so the caller can wait for the submission or cancel it.
        return viewModelScope.launch {
            when (
                val result: Result<String, PhoneVerificationResult> =
                    sendPhoneNumberAction.requestCode(
                        phoneNumber = currentState.number,
                        captchaApprovalStatus = usDataTransfer
                    )
            ) {
                is Result.Success -> {
                    check(state.value is SendingNumber) { "Unexpected" }
                    state.update { phoneNumberState: PhoneNumberState ->

                        Idle(
                            number = currentState.number,
                            privacyPolicyUrl = currentState.privacyPolicyUrl,
                            termsOfServiceUrl = currentState.termsOfServiceUrl,
                            imprintUrl = currentState.imprintUrl
                        )
                    }
                    // On success, the string returned by the server is emitted as the number for
                    // the next step.
                    events.emit(PhoneNumberEvent(result.data))
                }

                is Result.Failure -> {
                    when (val error: PhoneVerificationResult = result.error) {
                        is PhoneVerificationResult.CaptchaRequired -> {
                            // The typed number and the server's registeredNumber are kept apart.
                            // The latter is emitted only after the captcha has been solved.
                            val currentSendingState = state.value as? SendingNumber
                                ?: error("Unexpected")
                            state.update { phoneNumberState: PhoneNumberState ->

                                VerifyingCaptcha(
                                    number = currentState.number,
                                    registeredNumber = error.phoneNumber,
                                    privacyPolicyUrl = currentSendingState.privacyPolicyUrl,
                                    termsOfServiceUrl = currentSendingState.termsOfServiceUrl,
                                    imprintUrl = currentSendingState.imprintUrl,
                                    captcha = error.captcha
                                )
                            }
                            // The VerifyingCaptcha state set above is what
                            // onCaptchaSolutionProvided requires before it accepts a solution.
                            events.emit(PinCodeViewModel(error.captcha))
                        }

                        is PhoneVerificationResult.Generic -> {
                            val currentSendingState = state.value as? SendingNumber
                                ?: error("Unexpected")
                            state.update { phoneNumberState: PhoneNumberState ->

                                Idle(
                                    number = currentState.number,
                                    privacyPolicyUrl = currentSendingState.privacyPolicyUrl,
                                    termsOfServiceUrl = currentSendingState.termsOfServiceUrl,
                                    imprintUrl = currentSendingState.imprintUrl
                                )
                            }
                            // When the error has no message, only the state returns to Idle and no
                            // event is emitted.
                            error.message?.let { events.emit(ResultEvent(it)) }
                        }

                        PhoneVerificationResult.PhoneNumberInvalid -> {
                            val currentSendingState = state.value as? SendingNumber
                                ?: error("Unexpected")
                            state.update { phoneNumberState: PhoneNumberState ->

                                Idle(
                                    number = currentState.number,
                                    privacyPolicyUrl = currentSendingState.privacyPolicyUrl,
                                    termsOfServiceUrl = currentSendingState.termsOfServiceUrl,
                                    imprintUrl = currentSendingState.imprintUrl
                                )
                            }
                            // The user's number is kept in Idle, and the screen receives
                            // CloseEvent through numberError.
                            events.emit(CloseEvent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called when the user clicks on the terms button.
     */
    fun onTermsOfServiceClicked() {
        // This follows the same pattern as onImprintClicked, using the terms of service URL.
        when (val idleState = state.value) {
            is Idle -> handleUrlClick(idleState.termsOfServiceUrl, postAction = ::onTermsOfServiceClicked)
            is VerifyingCaptcha -> return
            is SendingNumber -> return
            is LoadingUrls -> return
        }
    }

    // The names PhoneNumberFragment reads the flows and calls the handlers by.

    internal val registrationNumber: Flow<String> get() = phoneNumberFlow

    /**
     * The progress indicator is shown in every state except Idle.
     */
    internal val progressVisible: Flow<Boolean> get() = notEditingFlow

    internal val numberInputEnabled: Flow<Boolean> get() = editingFlow

    internal val submitEnabled: Flow<Boolean> get() = validLengthFlow

    internal val errorMessage: Flow<TextRef> get() = resultFlow

    /**
     * This flow emits only for PhoneVerificationResult.PhoneNumberInvalid.
     */
    internal val numberError: Flow<Unit> get() = closeFlow

    internal val urlToOpen: Flow<String> get() = messageFlow

    internal val captcha: Flow<Captcha> get() = destinationFlow

    fun openPrivacyPolicy() = onPrivacyPolicyClicked()

    fun openTermsOfService() = onTermsOfServiceClicked()

    fun openImprint() = onImprintClicked()

    fun updateNumber(number: String) = onNumberChanged(number)

    /**
     * A null solution cancels the captcha and does not send anything.
     */
    fun submitCaptchaSolution(solution: String?) = onCaptchaSolutionProvided(solution)

    /**
     * This submits the number with the given status and returns the submission's Job. It throws
     * unless the state is Idle.
     */
    fun setStatus(status: ApprovalStatus) = onPhoneNumberSubmitted(status)
}
