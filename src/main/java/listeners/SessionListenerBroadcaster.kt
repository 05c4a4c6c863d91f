package listeners

/**
 * Calls onSessionEvent on each listener in the set. An empty set does nothing.
 */
class SessionListenerBroadcaster(private val listeners: Set<SessionListener.Listener>): SessionListener {
    override fun notifyListeners() {
        listeners.forEach { it.onSessionEvent() }
    }
}
