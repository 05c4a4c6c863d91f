package app.state

import app.backstack.NavEntry
import app.destination.Destination

/**
 * The back stack as a state of its own: its layers and the destination to redirect to afterwards.
 */
sealed class NavState {

    data class Stack(
        val entries: List<NavEntry>,
        val redirect: Destination? = null,
    ) : NavState()
}
