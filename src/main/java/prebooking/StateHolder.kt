package prebooking

import app.geo.GeoPoint
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * The user's location on the map, empty while there is none.
 */
interface StateHolder : UserLocationSource {
    val state: Observable<Optional<GeoPoint>>

    override fun getLocationFlow(): Observable<*> = state
}
