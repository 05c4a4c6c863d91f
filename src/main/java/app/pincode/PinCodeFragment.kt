/*
 * Hosts the PIN entry screen, showing a PinCodeViewModel's flows in views and passing user input
 * back to it. Nothing is wired until the viewModel property is assigned. That assignment collects
 * every flow, requests a code, then installs the listeners and the subtitle, so the binding must
 * already exist at that point. The arguments supply the phone number, which appears in the
 * subtitle and in the support email body, and the usage, which decides where back navigation goes.
 * Resend timer states swap the countdown, the resend button and the not-received link, and captcha
 * emissions open a dialog whose result goes back to the view model.
 */
package app.pincode

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import analytics.events.AccountEditPhoneEditNumberCtaTap
import analytics.events.AccountEditPhoneNoSmsCtaTap
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import app.captcha.Captcha
import app.captcha.createDialog
import app.destination.Destination.Registration.PinCode.PinUsage as Usage
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import app.pincode.databinding.FragmentLoginPinCodeBinding
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.isTouchExplorationActive
import app.ui.setAccessibleLabel
import app.ui.setScreenReaderFocusable
import app.ui.BindingFragment
import app.ui.EmailIntents
import app.ui.wrapInLeftToRightOverride
import extensions.addTextListener
import extensions.fadeIn
import extensions.fadeOut
import extensions.fadeOutAndGone
import extensions.requestFocusAndShowKeyboard
import kotlin.properties.Delegates
import lifecycle.collectFlow
import tracking.logEvent

class PinCodeFragment : BindingFragment<FragmentLoginPinCodeBinding>() {

    /**
     * Read from the ARG_PHONE_NUMBER argument on first use, so a missing key throws at that
     * moment, not when the fragment is created.
     */
    private val phoneNumber: String by lazy {
        getPhoneNumberFromArguments()
    }
    /**
     * Same lazy read for ARG_USAGE; the cast throws if the entry is absent or is not a Usage.
     */
    private val usage: Usage by lazy {
        getUsageFromArguments()
    }
    /**
     * Observable, so assigning the property drives the whole setup. Each assignment repeats flow
     * binding, the code request and listener setup, adding another set of collectors and
     * listeners. Assigning null throws.
     */
    internal var viewModel: PinCodeViewModel? by Delegates.observable(null) { _, _, value ->
        requireNotNull(value) { "ViewModel must be set" }
        bindViewModel(value)
        // The first code is requested as soon as the view model arrives, before any view is
        // configured.
        value.resendCode()
        setupViews()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginPinCodeBinding =
        FragmentLoginPinCodeBinding::inflate


    /**
     * The handler, not the flow name, gives each emission its meaning: phoneNumberFlow strings
     * become the support email address, backPressFlow carries resend timer states, pinErrorFlow
     * toggles the progress view and statusIconFlow sets its text.
     */
    private fun bindViewModel(viewModel: PinCodeViewModel) {
        collectFlow(viewModel.backFlow) { onNavigateBack() }
        collectFlow(viewModel.supportFlow) { clearPinInput() }
        collectFlow(viewModel.messageFlow, ::showError)
        collectFlow(viewModel.phoneNumberFlow, ::onEmailDataReceived)
        collectFlow(viewModel.backPressFlow, ::onResendStateChanged)
        collectFlow(viewModel.idleFlow, ::setResendEnabled)
        collectFlow(viewModel.busyFlow, ::setPinInputEnabled)
        collectFlow(viewModel.pinErrorFlow, ::setLoading)
        collectFlow(viewModel.statusIconFlow, ::showProgressText)
        collectFlow(viewModel.captchaFlow, ::showCaptcha)
    }


    private fun onNavigateBack() {
        // A phone number update returns to the edit-number screen; every other usage uses the
        // navigator's plain back.
        if (usage == Usage.PHONENUMBER_UPDATE) {
            PinCodeNavigator.of(this).openEditPhoneNumber()
        } else {
            PinCodeNavigator.of(this).navigateBack()
        }
    }

    private fun clearPinInput() {
        binding.pinCodeEditText.text?.clear()
    }

    private fun showError(message: TextRef) {
        showMessage(message)
    }

    private fun onEmailDataReceived(email: String) {
        sendEmail(email)
    }

    /**
     * Each state fades one element in and another out, leaving the third as it was. For example,
     * Seconds(30) shows the 30 second countdown and fades the resend button out, while the
     * not-received link keeps its state.
     */
    private fun onResendStateChanged(state: ResendTimer) {
        when (state) {
            is ResendTimer.Seconds -> {
                showResendCountdown(state.seconds)
                binding.resendCode.fadeOut()
            }

            is ResendTimer.Ready -> {
                binding.resendCodeCountdown.fadeOut()
                binding.resendCode.fadeIn()
            }

            is ResendTimer.Blocked -> {
                binding.verificationNotReceived.also {
                    it.fadeIn()
                    // Screen readers hear the codeResent and resendCodeNow strings joined by one
                    // space as the link appears.
                    val announcement =
                        getString(PinCodeStrings.codeResent) + " " + getString(
                            PinCodeStrings.resendCodeNow
                        )
                    it.announceForAccessibility(announcement)
                }
                binding.resendCodeCountdown.fadeOut()
            }
        }
    }

    private fun setResendEnabled(isEnabled: Boolean) {
        binding.resendCode.isEnabled = isEnabled
    }

    private fun setPinInputEnabled(isEnabled: Boolean) {
        binding.pinCodeEditText.isEnabled = isEnabled
    }

    /**
     * Driven by pinErrorFlow: true fades the progress view in, and false fades it out through
     * fadeOutAndGone.
     */
    private fun setLoading(isLoading: Boolean) {
        val progressView = binding.progressView
        if (isLoading) {
            progressView.fadeIn()
        } else {
            progressView.fadeOutAndGone()
        }
    }

    private fun showProgressText(message: TextRef) {
        binding.progressView.setText(message)
    }

    /**
     * The positive button returns the solved token to the view model; the negative button and
     * cancelling both only clear the error.
     */
    private fun showCaptcha(captcha: Captcha) {
        createDialog(
            context = requireContext(),
            captcha = captcha,
            onPositiveButtonClickListener = ::submitCaptchaSolution,
            onNegativeButtonClickListener = ::onCaptchaDismissed,
            onCancelListener = ::onCaptchaFailed
        ).show()
    }

    private fun submitCaptchaSolution(token: String) {
        requireViewModel().submitCaptcha(token)
    }

    private fun onCaptchaDismissed() {
        requireViewModel().clearError()
    }

    private fun onCaptchaFailed() {
        requireViewModel().clearError()
    }

    /**
     * Throws IllegalArgumentException when unset. Its callers are listeners installed by
     * setupViews, which runs only after assignment.
     */
    private fun requireViewModel(): PinCodeViewModel = requireNotNull(viewModel) { "ViewModel must be set" }

    private fun setupViews() {
        with(requireActivity()) {
            // Focus and the keyboard go to the PIN field only when touch exploration is off; with
            // it on, focus is left where it is.
            if (!this.isTouchExplorationActive()) {
                binding.pinCodeEditText.requestFocusAndShowKeyboard()
            }
        }

        binding.infoTextView.text = getString(
            PinCodeStrings.pinSubtitle,
            phoneNumber.wrapInLeftToRightOverride()
        )

        // Registered only after a view model exists, which is why every handler below can call
        // requireViewModel.
        binding.pinCodeEditText.addTextListener(::onPinChanged)
        binding.verificationNotReceived.setOnClickListener(::onVerificationNotReceivedClick)
        binding.editPhonenumberTextView.setOnClickListener(::onEditPhoneNumberClick)
        binding.resendCode.setOnClickListener(::onResendClick)
        setupAccessibility(binding.resendCodeCountdown)
    }

    /**
     * Passes the text reported by the listener to the view model as a String.
     */
    private fun onPinChanged(text: CharSequence) {
        requireViewModel().onPinCodeChanged(text.toString())
    }

    private fun onVerificationNotReceivedClick(view: View) {
        logEvent(AccountEditPhoneNoSmsCtaTap)
        requireViewModel().requestSupportEmail()
    }

    private fun onEditPhoneNumberClick(view: View) {
        logEvent(AccountEditPhoneEditNumberCtaTap)
        PinCodeNavigator.of(this).openEditPhoneNumber()
    }

    private fun onResendClick(view: View) {
        requireViewModel().requestCode()
    }

    /**
     * Applies to the whole activity window and all its descendants, not just this fragment, and
     * does nothing if there is no activity or window.
     */
    private fun disableAutofill() {
        activity?.window?.decorView?.importantForAutofill =
            View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }

    /**
     * The recipient comes from the view model and the body is formatted with the phone number.
     * When no activity can handle the email, the callback shows the no-email-app message instead.
     */
    private fun sendEmail(address: String) {
        EmailIntents.sendEmailFromFragment(
            this,
            toAddress = TextRef.ofString(address),
            subject = TextRef.ofResource(PinCodeStrings.emailSubject),
            body = TextRef.ofResource(PinCodeStrings.emailBodyFormat, phoneNumber),
            chooserTitle = TextRef.ofResource(PinCodeStrings.emailChooserTitle)
        ) { activityNotFoundException -> onEmailActivityNotFound(activityNotFoundException) }
    }

    private fun onEmailActivityNotFound(e: ActivityNotFoundException) {
        showMessage(
            TextRef.ofResource(AppResourceIds.noEmailAppTitle),
            subMessage = TextRef.ofResource(AppResourceIds.noEmailAppMessage)
        )
    }

    private fun getPhoneNumberFromArguments(): String {
        return requireArguments().getString("ARG_PHONE_NUMBER")!!
    }

    /**
     * Only window content change events are dropped, so the countdown does not announce every
     * tick, while focus and other events still reach screen readers.
     */
    private fun setupAccessibility(element: TextView) {
        ViewCompat.setAccessibilityDelegate(
            element,
            object : AccessibilityDelegateCompat() {
                override fun sendAccessibilityEventUnchecked(
                    host: View,
                    event: AccessibilityEvent
                ) {
                    if (event.eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
                        // Content changes of the countdown are not passed on
                    } else {
                        super.sendAccessibilityEventUnchecked(host, event)
                    }
                }
            }
        )
    }

    /**
     * The seconds value both picks the plural form and fills the placeholder; in English, 1
     * selects the one form and 30 the other form. The spoken contentDescription comes from a
     * separate plural resource.
     */
    private fun showResendCountdown(seconds: Int) {
        binding.resendCodeCountdown.apply {
            fadeIn()
            text = resources.getQuantityString(PinCodePlurals.resendCountdown, seconds, seconds)
            contentDescription = context.resources.getQuantityString(
                PinCodePlurals.resendCountdownDescription,
                seconds,
                seconds
            )
        }
    }

    private fun getUsageFromArguments(): Usage {
        return requireArguments().getSerializable("ARG_USAGE") as Usage
    }

    /**
     * The root view and the progress view get separate inset modes before the system UI flags are
     * refreshed. Autofill is then turned off once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdgeController(requireActivity().window).apply {
            apply(view) { InsetsMode.Combined.of(InsetsMode.None) }
            apply(binding.progressView) { InsetsMode.None }
            updateSystemUiFlags()
        }
        disableAutofill()

    }

    /**
     * Sets up accessibility that needs no view model: the headline becomes a screen reader focus
     * stop, and the three tappable texts get the shared clickable-element label.
     */
    override fun onViewBound() {
        binding.headlineTextView.setScreenReaderFocusable()
        binding.editPhonenumberTextView.setAccessibleLabel(AppResourceIds.clickableElementLabel)
        binding.verificationNotReceived.setAccessibleLabel(AppResourceIds.clickableElementLabel)
        binding.resendCode.setAccessibleLabel(AppResourceIds.clickableElementLabel)
    }
}
