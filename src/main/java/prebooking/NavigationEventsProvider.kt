package prebooking

import io.reactivex.rxjava3.core.Observable

/**
 * The navigation events the booking screen follows.
 */
interface NavigationEventsProvider {
    fun navigationEvents(): Observable<Any>
}
