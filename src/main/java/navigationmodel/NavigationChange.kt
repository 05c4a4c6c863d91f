package navigationmodel

import app.destination.Destination

/**
 * The changes the navigation reduces: calls of the navigator, results of the start-up checks, and
 * destinations arriving from app links and the message center (Replace).
 */
sealed class NavigationChange {

    data object Refresh : NavigationChange()

    /** The checks failed for lack of a connection. */
    data object Start : NavigationChange()

    /** The user dismissed the connection dialog, or the checks failed otherwise. */
    data object Dismiss : NavigationChange()

    data object Finish : NavigationChange()

    data object NavigateBack : NavigationChange()

    data class WorkflowResult(val destination: Destination?, val replace: Boolean) : NavigationChange()

    data class NavigateTo(val destination: Destination) : NavigationChange()

    data class NavigateInto(val destination: Destination) : NavigationChange()

    data class Navigate(val destination: Destination) : NavigationChange()

    data class NavigateToPage(val destination: Destination) : NavigationChange()

    data class Replace(val destination: Destination) : NavigationChange()
}
