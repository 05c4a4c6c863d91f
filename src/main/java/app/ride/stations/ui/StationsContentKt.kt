package app.ride.stations.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.schedule.StationsAction
import app.schedule.StationsEvent
import app.schedule.StationsViewState
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import ride.stations.ui.StationsContent

/**
 * StationsContent for this state: the text messages of messages go to the snackbar, and the
 * content's events reach onAction as StationsAction.
 */
@Composable
fun StationsViewState.stationsContent(
    snackbarHostState: SnackbarHostState,
    messages: Flow<*>,
    onAction: (StationsAction) -> Unit,
) = StationsContent(this, snackbarHostState, messages.filterIsInstance<TextRef>()) { event ->
    when (event) {
        is StationsEvent.SelectTab -> onAction(StationsAction.SelectPage(event.index))
        StationsEvent.Refresh -> onAction(StationsAction.Reload)
    }
}
