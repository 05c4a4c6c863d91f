/*
 * Hosts the phone-number edit screen in a bare ComposeView whose content is built only when a view
 * model is assigned. The viewModel setter renders the view model's state, then starts collecting
 * its captcha and verified-number flows. UI events go through handle(): Cancel and Dismiss
 * navigate back, and Update logs an analytics event and asks the view model to update the number.
 * Each captcha opens a dialog that returns a solution or null to answerCaptcha. Each verified
 * number navigates to the PIN code destination for a phone number update.
 */
package app.phone.edit

import analytics.events.AccountEditNoCancelCtaTap
import analytics.events.MenuAccountEditNoUpdateCtaTap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.captcha.Captcha
import app.captcha.createDialog
import app.compose.setScaffoldScreenContent
import app.destination.Destination
import app.ui.composables.TopAppBar
import kotlin.properties.Delegates
import lifecycle.collectFlow
import navigation.Navigation
import tracking.logEvent

internal class EditPhoneNumberFragment : Fragment() {

    // Attaching a view model sets up the Compose content and starts observing it.
    internal var viewModel: EditPhoneNumberViewModel? by Delegates.observable(null) { _, _, newValue ->
        val inputViewModel = requireNotNull(newValue) { "ViewModel must not be null" }

        (requireView() as ComposeView).apply {
            // requireView throws if the view does not exist yet or has been destroyed, and the
            // cast holds because onCreateView always returns a ComposeView.
            setScaffoldScreenContent(
                state = { inputViewModel.state.collectAsStateWithLifecycle() },
                topBar = { state ->
                    TopAppBar(
                        title = stringResource(LabelRes.phone_title),
                        loading = state.value.isLoading
                    ) {
                        // The top bar's back action goes through the same handler as content
                        // events, so it navigates back without logging the cancel tap.
                        EditPhoneNumberEvent.Dismiss.handle()
                    }
                }
            ) { state, snackbarHostState ->
                EditPhoneNumberContent(
                    state = state.value,
                    snackbarHostState = snackbarHostState,
                    suggestions = inputViewModel.messages,
                    onEvent = { it.handle() }
                )
            }
        }

        observeViewModel(inputViewModel)
    }

    private fun observeViewModel(viewModel: EditPhoneNumberViewModel) {
        with(this) {
            // Each captcha emitted opens a new dialog. Its outcome is fed back through answerCaptcha.
            collectFlow(viewModel.captchas) {
                showCaptchaDialog(
                    viewModel = viewModel,
                    captcha = it
                )
            }

            // Each emitted number triggers its own navigation, so two emissions navigate twice.
            collectFlow(viewModel.verifiedNumbers) {
                sendPhoneNumberUpdate(
                    phoneNumber = it
                )
            }
        }
    }

    private fun showCaptchaDialog(viewModel: EditPhoneNumberViewModel, captcha: Captcha) {
        createDialog(
            context = requireContext(),
            captcha = captcha,
            onPositiveButtonClickListener = { submitCaptchaSolution(viewModel, it) },
            onNegativeButtonClickListener = { onCaptchaCancelled(viewModel) },
            onCancelListener = { onCaptchaDismissed(viewModel) }
        ).show()
    }

    private fun submitCaptchaSolution(viewModel: EditPhoneNumberViewModel, solution: String) {
        viewModel.answerCaptcha(solution = solution)
    }

    /**
     * The negative button and a dialog dismissal both send null, so the view model cannot tell
     * them apart.
     */
    private fun onCaptchaCancelled(viewModel: EditPhoneNumberViewModel) {
        viewModel.answerCaptcha(solution = null)
    }

    private fun onCaptchaDismissed(viewModel: EditPhoneNumberViewModel) {
        viewModel.answerCaptcha(solution = null)
    }

    private fun sendPhoneNumberUpdate(phoneNumber: String) {
        Navigation.of(this).navigate(
            destination = Destination.Registration.PinCode(
                phoneNumber = phoneNumber,
                usage = Destination.Registration.PinCode.PinUsage.PHONENUMBER_UPDATE
            )
        )
    }

    private fun EditPhoneNumberEvent.handle() {
        when (this) {
            // Cancel logs a tap before going back, while Dismiss goes back without logging.
            EditPhoneNumberEvent.Cancel -> {
                logEvent(event = AccountEditNoCancelCtaTap)
                Navigation.of(this@EditPhoneNumberFragment).navigateBack()
            }

            is EditPhoneNumberEvent.Update -> {
                logEvent(event = MenuAccountEditNoUpdateCtaTap)
                // This throws if an Update arrives while no view model is attached, which cannot
                // happen from the content because that content is built inside the setter.
                viewModel!!.updatePhoneNumber(phoneNumber = update())
            }

            EditPhoneNumberEvent.Dismiss -> {
                Navigation.of(this@EditPhoneNumberFragment).navigateBack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view starts empty, and the viewModel setter fills it later.
        return ComposeView(requireContext())
    }
}
