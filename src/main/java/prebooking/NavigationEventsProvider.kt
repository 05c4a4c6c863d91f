package prebooking

import io.reactivex.rxjava3.core.Observable

/**
 * The navigation events the booking screen follows.
 */
interface NavigationEventsProvider : NavigateSource {
    fun navigationEvents(): Observable<Any>

    override fun getNavigateFlow(): Observable<*> = navigationEvents()
}
