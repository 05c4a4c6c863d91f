package navigation.drawer

import app.coachmark.KeyChain

/**
 * The drawer's coachmark chains: the menu chain reveals the ticket-shop row.
 */
sealed class DrawerRevealKey(keys: List<Any>) : KeyChain(keys) {
    data object Menu : DrawerRevealKey(listOf(DrawerCoachmark.CalriVik))
}
