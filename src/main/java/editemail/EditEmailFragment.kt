/*
 * Shows the edit-email screen in a ComposeView and connects it to an EditEmailViewModel that is
 * assigned from outside. Assigning the view model sets up a scaffold with EditEmailContent and a
 * TopAppBar, both reading uiState, and collects closeEvents to navigate up. Every click, including
 * the app bar's navigation icon, goes through handleClickEventAndTrack.
 */
package editemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.findNavController
import app.account.R
import analytics.events.MenuAccountEditMailBackCtaTap
import analytics.events.MenuAccountEditMailCancelCtaTap
import analytics.events.MenuAccountEditMailUpdateCtaTap
import tracking.logEvent
import app.compose.setScaffoldScreenContent
import lifecycle.collectFlow
import app.ui.composables.TopAppBar
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class EditEmailFragment : Fragment() {

    /**
     * afterChange runs after each assignment, so the view model must be assigned only after
     * onCreateView has returned, or requireView throws; assigning null fails requireNotNull. Each
     * assignment replaces the content and starts a new closeEvents collection.
     */
    internal var viewModel: EditEmailViewModel? by (object : ObservableProperty<EditEmailViewModel?>(null) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: EditEmailViewModel?,
            newValue: EditEmailViewModel?
        ) {
            val viewModel = requireNotNull(newValue) { "ViewModel must not be null" }
            val composeView = requireView() as ComposeView
            composeView.setScaffoldScreenContent(
                content = { state, snackbarHostState -> EditEmailContent(
                    state = state.value,
                    snackbarHostState = snackbarHostState,
                    errors = viewModel.errors,
                    onClick = ::handleClickEventAndTrack
                ) },
                state = { viewModel.uiState.collectAsStateWithLifecycle() },
                topBar = { state ->
                    TopAppBar(
                        title = stringResource(R.string.edit_email_title),
                        loading = state.value.isLoading,
                        onClickNavigation = { handleClickEventAndTrack(ClickEvent.BackClick) }
                    )
                }
            )

            // A close event from the view model leaves the screen the same way Back and Cancel do.
            collectFlow(this@EditEmailFragment, viewModel.closeEvents) {
                findNavController().navigateUp()
            }
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view starts empty; its content is set only once viewModel is assigned.
        return ComposeView(context = requireContext())
    }

    /**
     * Back and Cancel each log their own event and navigate up, Update logs and calls reset, and
     * text edits go to submit without logging.
     */
    private fun handleClickEventAndTrack(event: ClickEvent) {
        when (event) {
            is ClickEvent.EmailChanged -> requireViewModel().submit(event.email)
            ClickEvent.BackClick -> {
                logEvent(MenuAccountEditMailBackCtaTap)
                findNavController().navigateUp()
            }
            ClickEvent.CancelClick -> {
                logEvent(MenuAccountEditMailCancelCtaTap)
                findNavController().navigateUp()
            }
            ClickEvent.SubmitClick -> {
                logEvent(MenuAccountEditMailUpdateCtaTap)
                requireViewModel().reset()
            }
        }
    }
}
