/*
 * Draws a Config view state as a LazyColumn, so only option rows near the viewport are composed;
 * rows sit 16 dp apart with 16 dp above and below.
 */
package app.calrivik

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import calrivik.Event
import calrivik.ViewState
import ixdafen.TicketOption

/**
 * The configuration step of the ticket shop: one field per option; each change goes to onEvent.
 */
@Composable
fun CalriVikContentRecomposed(
    state: ViewState.Config,
    onEvent: (Event) -> Unit,
) {
    LazyColumn(
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Anything a TicketOption dispatches that is not an Event is dropped, so onEvent sees
        // Event values only.
        items(state.options) { option ->
            TicketOption(option = option, dispatcher = { if (it is Event) onEvent(it) })
        }
    }
}
