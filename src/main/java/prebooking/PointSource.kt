package prebooking

import app.display.TripPoint
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * The map's route points: whether the chosen point lies outside the service area, the point being
 * chosen, the route's markers, the highlighted lines and whether a selection is in progress.
 */
interface PointSource {
    fun pointsOutsideArea(): Observable<Boolean>

    fun pointTypes(): Observable<Optional<TripPoint>>

    fun routeSegments(): Observable<*>

    fun highlightedPoints(): Observable<List<List<LatLng>>>

    fun selectionActive(): Observable<Boolean>
}
