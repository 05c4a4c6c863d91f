package app.calrivik

import app.ticketing.TicketValue
import calrivik.ViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Applies transform to every option of the configuration step; other states are left as they are.
 */
internal fun MutableStateFlow<ViewState>.updateState(transform: TicketValue.() -> TicketValue) = update { state ->
    when (state) {
        is ViewState.Config -> state.copy(options = state.options.map { it.transform() })
        else -> state
    }
}
