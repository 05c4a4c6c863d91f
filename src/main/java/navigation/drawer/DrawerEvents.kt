package navigation.drawer

import app.text.TextRef

/**
 * One-off events of the drawer's view model: a message to show, or the drawer to close.
 */
internal data class MessageEvent(val text: TextRef)

internal data object CloseEvent

internal val DrawerContentLoading: DrawerContentState
    get() = DrawerContentState.Loading
