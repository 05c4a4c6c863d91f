/*
 * Draws the stations screen as either a single tab or a tabbed layout, and alongside it shows each
 * message from a flow as a snackbar. In the single view, the tab's refresh callback is turned into
 * StationsEvent.Refresh. The tabbed view receives onEvent unchanged. The caller owns the
 * SnackbarHostState, and this code only shows snackbars on it.
 */
package ride.stations.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.contract.collectWith
import app.resources.AppResourceIds
import app.schedule.StationsEvent
import app.schedule.StationsViewState
import app.text.TextRef
import kotlinx.coroutines.flow.Flow

@Composable
fun StationsContent(
    state: StationsViewState,
    snackbarHostState: SnackbarHostState,
    messages: Flow<TextRef>,
    onEvent: (StationsEvent) -> Unit,
) {
    when (state) {
        is StationsViewState.SingleView -> {
            SectionContent(
                state = state.tab,
                modifier = Modifier.fillMaxSize(),
                onRefresh = { onEvent(StationsEvent.Refresh) },
            )
        }
        is StationsViewState.TabbedView -> {
            TabbedContent(
                state = state,
                modifier = Modifier.fillMaxSize(),
                onEvent = onEvent,
            )
        }
    }

    // Each incoming message is shown in the snackbar
    val context = LocalContext.current
    // Keyed on Unit, the effect starts once when this enters composition and keeps the flow and
    // host state it first captured until it leaves composition, at which point collection is
    // cancelled.
    LaunchedEffect(Unit) {
        collectWith(messages) { message ->
            val res = message.resolve(context)
            val action = context.getString(AppResourceIds.snackbarAction)
            // showSnackbar suspends until the snackbar is dismissed or its action is pressed. With
            // Indefinite duration it never times out on its own.
            snackbarHostState.showSnackbar(
                res,
                action,
                SnackbarDuration.Indefinite,
            )
        }
    }
}
