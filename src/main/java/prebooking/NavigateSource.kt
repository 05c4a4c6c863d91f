/*
 * Exposes one Observable of navigation events, which NavigationEventsProvider implements.
 */
package prebooking

import io.reactivex.rxjava3.core.Observable

interface NavigateSource {
    fun getNavigateFlow(): Observable<*>
}
