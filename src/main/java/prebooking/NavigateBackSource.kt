/*
 * Exposes one Observable of back-navigation events with a star-projected element type.
 */
package prebooking

import io.reactivex.rxjava3.core.Observable

interface NavigateBackSource {
    fun getNavigateBackFlow(): Observable<*>
}
