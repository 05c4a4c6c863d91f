/*
 * Exposes the holder's events as an observable, converted once at construction and returned
 * unchanged on every call.
 */
package prebooking

import app.contract.ScopedFactoryHolder
import io.reactivex.rxjava3.core.Observable

class NavigationEventStream(
    navigationEvents: ScopedFactoryHolder,
) : NavigationEventsProvider {
    private val events: Observable<Any>

    init {
        events = navigationEvents.asObservable()
    }

    override fun navigationEvents(): Observable<Any> {
        return events
    }
}
