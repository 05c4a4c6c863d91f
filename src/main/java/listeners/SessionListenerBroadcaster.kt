package listeners

import lifecycle.LoginHandler

/**
 * Calls onLogin on each listener in the set. An empty set does nothing.
 */
class SessionListenerBroadcaster(private val listeners: Set<LoginHandler>): SessionListener {
    override fun notifyListeners() {
        listeners.forEach { it.onLogin() }
    }
}
