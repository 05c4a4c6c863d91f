/*
 * Shows the phone-number entry screen by drawing a PhoneVerifyViewModel's flows onto the bound
 * views and sending user input back to it. Assigning viewModel starts both directions. renderState
 * subscribes each flow to a handler that updates one view, opens a URL, navigates or shows a
 * captcha dialog. setupListeners routes text edits, link taps, submit presses and captcha dialog
 * results to the view model, which it fetches again through requireViewModel on every event.
 */
package feature.approval

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.captcha.Captcha
import app.captcha.createDialog
import app.destination.Destination
import app.environment.SecretGestureBinder
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import app.navigation.navigator
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.isTouchExplorationActive
import app.ui.setAccessibleLabel
import app.ui.setScreenReaderFocusable
import app.ui.BindingFragment
import optional.orNull
import com.dormeria.feature.user.login.R
import com.dormeria.feature.user.login.databinding.FragmentLoginPhoneNumberBinding
import extensions.addTextListener
import extensions.openUrl
import extensions.requestFocusAndShowKeyboard
import extensions.setVisibleOrGone
import extensions.visibilityOrDefault
import kotlin.properties.Delegates
import lifecycle.collectFlow

class PhoneNumberFragment : BindingFragment<FragmentLoginPhoneNumberBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginPhoneNumberBinding =
        FragmentLoginPhoneNumberBinding::inflate

    // Every newly set view model gets its state rendered and the listeners wired up.
    var viewModel: PhoneVerifyViewModel? by Delegates.observable(null) { _, _, newViewModel ->
        requireNotNull(newViewModel) { "ViewModel must not be null" }
        renderState(newViewModel)
        setupListeners()
    }

    private fun renderState(viewModel: PhoneVerifyViewModel) =
        viewModel.run {
            // The environment text view is visible only when the Optional holds a value, and the
            // next line sets its text only in that case, so an empty Optional leaves the layout's
            // own text in place.
            binding.environmentTextView.setVisibleOrGone(environmentText.isPresent)
            environmentText.orNull()?.let { binding.environmentTextView.text = it }
            // Each registrationNumber emission navigates to PIN-code registration for that number,
            // while the other flows each map to one handler below.
            collectFlow(registrationNumber, this@PhoneNumberFragment::openRegistration)
            collectFlow(progressVisible, ::setProgressVisibility)
            collectFlow(numberInputEnabled, ::setNumberInputEnabled)
            collectFlow(submitEnabled, ::setSubmitEnabled)
            collectFlow(errorMessage, ::showErrorMessage)
            // The emitted value is ignored: any emission just puts the fixed phone_number_error
            // string on the input field.
            collectFlow(numberError) { showNumberError() }
            collectFlow(urlToOpen, ::openUrl)
            collectFlow(captcha, ::showCaptcha)
        }

    private fun setupListeners() {
        binding.run {
            numberEditText.addTextListener(::onNumberChanged)
            privacyPolicyTextView.run {
                setOnClickListener { requireViewModel().openPrivacyPolicy() }
                // Each of the three legal text views gets the same link role label for
                // accessibility services.
                this.setAccessibleLabel(AppResourceIds.accessibility_role_link)
            }
            termsOfServiceTextView.run {
                setOnClickListener { requireViewModel().openTermsOfService() }
                this.setAccessibleLabel(AppResourceIds.accessibility_role_link)
            }
            imprintTextView.run {
                setOnClickListener { requireViewModel().openImprint() }
                this.setAccessibleLabel(AppResourceIds.accessibility_role_link)
            }
            submitButton.setOnClickListener {
                // Any earlier field error is cleared before the status is reset to NOT_ASKED, so
                // an old error does not stay on screen over the next attempt.
                numberEditText.error = null
                requireViewModel().setStatus(ApprovalStatus.NOT_ASKED)
            }
            SecretGestureBinder.bindSecretGesture(binding.environmentSwitchView, this@PhoneNumberFragment)
        }
    }

    private fun openRegistration(phoneNumber: String) {
        navigator().navigate(
            Destination.Registration.PinCode(
                phoneNumber = phoneNumber,
                usage = Destination.Registration.PinCode.PinUsage.REGISTRATION,
            ),
        )
    }

    private fun setProgressVisibility(visible: Boolean) =
        with(binding) {
            progressView.visibility = visibilityOrDefault(visible)
        }

    private fun setNumberInputEnabled(enabled: Boolean) =
        with(binding) {
            numberEditText.isEnabled = enabled
            // Focus and the soft keyboard are requested only when input becomes enabled and touch
            // exploration is off, otherwise focus is left where it is.
            if (enabled && !requireActivity().isTouchExplorationActive())
                numberEditText.requestFocusAndShowKeyboard()
        }

    private fun setSubmitEnabled(enabled: Boolean) =
        with(binding) {
            submitButton.isEnabled = enabled
        }

    private fun showErrorMessage(error: TextRef) = showSnackbar(error)

    private fun showNumberError() =
        with(binding) {
            numberEditText.error = getString(R.string.phone_number_error)
        }

    private fun openUrl(url: String) = requireContext().openUrl(url)

    private fun showCaptcha(captcha: Captcha) {
        // The dialog's positive button passes the entered solution through, while the negative
        // button and cancelling the dialog both report null.
        createDialog(
            context = requireContext(),
            captcha = captcha,
            onPositiveButtonClickListener = ::submitCaptchaSolution,
            onNegativeButtonClickListener = ::cancelCaptcha,
            onCancelListener = ::dismissCaptcha,
        ).show()
    }

    private fun submitCaptchaSolution(solution: String) {
        requireViewModel().submitCaptchaSolution(solution)
    }

    private fun cancelCaptcha() {
        // Both this and dismissCaptcha send a null solution, so the view model receives the same
        // call whether the captcha was declined or dismissed.
        requireViewModel().submitCaptchaSolution(null)
    }

    private fun dismissCaptcha() {
        requireViewModel().submitCaptchaSolution(null)
    }

    private fun requireViewModel(): PhoneVerifyViewModel = ViewModelHelpers.getViewModel(this)

    private fun onNumberChanged(text: CharSequence) {
        requireViewModel().updateNumber(text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val edgeToEdgeController = EdgeToEdgeController(requireActivity().window)
        // The scroll view takes the window insets as padding in default mode, and it is registered
        // with fit before attach is called.
        edgeToEdgeController.fit(binding.scrollView) { InsetsMode.Padding.of(InsetsMode.Default) }
        edgeToEdgeController.attach()
    }

    override fun onViewBound() {
        binding.headlineTextView.setScreenReaderFocusable()
    }
}
