/*
 * Forwards one notifyListeners call to onAppStart on every handler in the set, in its iteration
 * order.
 */
package listeners

import lifecycle.AppStartHandler

class EventListenerBroadcaster(private val listeners: Set<AppStartHandler>) : EventListener {
    override fun notifyListeners() {
        listeners.forEach { it.onAppStart() }
    }
}
