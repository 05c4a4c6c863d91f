/*
 * Hosts the edit-name screen in a ComposeView and wires it to an EditNameViewModel that is
 * assigned from outside. onCreateView creates an empty view, and content is set only when
 * viewModel is assigned, so the assignment must come after the view exists. Every UI event goes
 * through onEvent, which first routes it to navigation or the view model and then logs analytics
 * for the three button taps. Any emission of currentStep closes the screen.
 */
package app.editname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.setScaffoldScreenContent
import app.res.ids.StringIds
import app.ui.composables.TopAppBar
import kotlin.properties.Delegates
import lifecycle.collectFlow
import navigation.navigator
import tracking.logEvent
import analytics.events.EditNameBackCtaTap
import analytics.events.EditNameCancelCtaTap
import analytics.events.AccountEditNameUpdateCtaTap

class EditNameFragment : Fragment() {

    // Sets up the screen content as soon as a view model is assigned
    @get:JvmName("getViewModel")
    internal var viewModel: EditNameViewModel? by Delegates.observable<EditNameViewModel?>(null) { _, _, newValue ->
        val viewModel = requireNotNull(newValue) { "ViewModel must not be null" }
        // requireView throws if the view model is assigned before onCreateView has run or after
        // the view is destroyed. The cast relies on onCreateView returning a ComposeView.
        val view = requireView() as ComposeView
        // The top bar reads the same state holder as the content, so its loading indicator follows
        // the same EditNameState.
        view.setScaffoldScreenContent(
            state = { viewModel.event.collectAsStateWithLifecycle() },
            content = { state, snackbarHostState ->
                EditNameContent(
                    state = state.value,
                    snackbarHostState = snackbarHostState,
                    errors = viewModel.uiState,
                    onClick = ::onEvent,
                )
            },
            topBar = { state ->
                TopAppBar(
                    title = stringResource(StringIds.textPrivacy),
                    loading = state.value is EditNameState.Loading,
                    onClickNavigation = { onEvent(EditNameEvent.BackClick) }
                )
            },
        )
        // Every emission of currentStep navigates back, whatever its value.
        collectFlow(viewModel.currentStep) { navigator().navigateBack() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext())
    }

    /**
     * Back and Cancel only navigate and never touch the view model. The other events call
     * requireViewModel.
     */
    private fun onEvent(event: EditNameEvent) {
        when (event) {
            EditNameEvent.BackClick -> navigator().navigateBack()
            EditNameEvent.CancelClick -> navigator().navigateBack()
            is EditNameEvent.FirstNameChanged -> requireViewModel().onInputChanged(event.value)
            is EditNameEvent.LastNameChanged -> requireViewModel().onAction(event.value)
            EditNameEvent.SubmitClick -> requireViewModel().onRetry()
        }
        // Logging runs after handling, so a call above that throws skips the log. Text changes are
        // not logged.
        when (event) {
            EditNameEvent.BackClick -> logEvent(EditNameBackCtaTap)
            EditNameEvent.CancelClick -> logEvent(EditNameCancelCtaTap)
            EditNameEvent.SubmitClick -> logEvent(AccountEditNameUpdateCtaTap)
            else -> Unit
        }
    }
}
