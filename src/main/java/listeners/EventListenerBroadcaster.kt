package listeners

/**
 * Sends one notification to each listener in the set. An empty set does nothing.
 */
class EventListenerBroadcaster(private val listeners: Set<EventListener.Listener>) : EventListener {
    override fun notifyListeners() {
        listeners.forEach { it.onEvent() }
    }
}
