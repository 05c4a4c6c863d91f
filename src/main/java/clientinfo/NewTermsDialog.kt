/*
 * Shows the new-terms prompt as a dialog whose Compose content renders the view model's state and
 * error messages. It logs a screen event when created and closes itself once the view model
 * reports that acceptance was stored. Clicks come back through onClick, which either accepts the
 * terms or opens a link.
 */
package clientinfo

import analytics.events.DialogNewTosScreen
import analytics.events.DialogueNewTosAcceptCtaTap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.createComposeView
import extensions.openUrl
import lifecycle.collectFlow
import tracking.logEvent

class NewTermsDialog : DialogFragment() {
    private val viewModel: ViewModelContract by viewModels { NewTermsViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logEvent(DialogNewTosScreen)

        // Shown in a dialog window: it is added with show(), without a container for its view.
        showsDialog = true

        // Each emission of primaryFlow follows a successful terms update and dismisses the dialog.
        collectFlow(viewModel.primaryFlow) { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return createComposeView {
            val state by viewModel.state.collectAsStateWithLifecycle()
            NewTermsDialogContent(
                state = state,
                errors = viewModel.secondaryFlow,
                onClick = ::onClick,
            )
        }
    }

    /**
     * Accept logs the tap before asking the view model to store acceptance, while a Link opens its
     * URL with the fragment's context.
     */
    private fun onClick(event: ClickEvent) {
        when (event) {
            ClickEvent.Accept -> {
                logEvent(DialogueNewTosAcceptCtaTap.INSTANCE)
                viewModel.acceptTerms()
            }

            is ClickEvent.Link -> requireContext().openUrl(event.url)
        }
    }

    companion object {
        fun create() = NewTermsDialog()

        fun newInstance() = create()
    }
}
