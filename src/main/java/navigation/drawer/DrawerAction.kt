/*
 * User actions coming from the navigation drawer, each carrying the analytics event to report for
 * it. Menu items supply their own event, while the fixed actions each bind a constant event.
 */
package navigation.drawer

import analytics.events.MenuLegalImprintCtaTap
import analytics.events.MenuLogoutCtaTap
import analytics.events.ProductSwitch
import analytics.events.Trackable
import app.destination.Destination

internal sealed interface DrawerAction {

    /**
     * Null means nothing is tracked; only DrawerClosed returns null.
     */
    val analyticsEvent: Trackable?

    data class ItemClicked(
        val destination: Destination,
        override val analyticsEvent: Trackable,
    ) : DrawerAction

    /**
     * The imprint URL travels with the action, but the event is fixed.
     */
    data class ImprintClicked(val url: String) : DrawerAction {
        override val analyticsEvent: Trackable = MenuLegalImprintCtaTap
    }

    data object LogOutClicked : DrawerAction {
        override val analyticsEvent: Trackable = MenuLogoutCtaTap
    }

    data object ProductSelected : DrawerAction {
        override val analyticsEvent: Trackable = ProductSwitch
    }

    /**
     * Closing the drawer is the one action that sends no analytics event.
     */
    data object DrawerClosed : DrawerAction {
        override val analyticsEvent: Trackable? = null
    }
}
