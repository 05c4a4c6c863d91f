package prebooking

import app.contract.ScopedFactoryHolder
import f30.o_2

class NavigationEventStream(
    navigationEvents: ScopedFactoryHolder,
) : NavigationEventsProvider {
    private val events: o_2

    init {
        // Converted once at construction, so every caller gets the same events instance.
        events = navigationEvents.asObservable()
    }

    override fun navigationEvents(): o_2 {
        return events
    }
}
