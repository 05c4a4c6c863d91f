package prebooking

import io.reactivex.rxjava3.core.Observable

/**
 * The user's location on the map.
 */
interface UserLocationSource {
    fun getLocationFlow(): Observable<*>
}
