package prebooking

import app.display.TripPoint
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * The map's route points: whether the chosen point lies outside the service area, the point being
 * chosen, the route's markers, the highlighted lines and whether a selection is in progress.
 */
interface PointSource : MarkerSource {
    fun pointsOutsideArea(): Observable<Boolean>

    fun pointTypes(): Observable<Optional<TripPoint>>

    fun routeSegments(): Observable<*>

    fun highlightedPoints(): Observable<List<List<LatLng>>>

    fun selectionActive(): Observable<Boolean>

    /** The route's markers: the map's markers. */
    override fun getMarkersFlow(): Observable<*> = routeSegments()

    /** The point being chosen: the map's selected marker. */
    override fun getSelectedMarkerFlow(): Observable<*> = pointTypes()

    /** Whether a point is being dragged: the map's marker drag. */
    override fun getMarkerDragFlow(): Observable<*> = selectionActive()

    /** Whether the chosen point lies outside the service area: the map's marker info. */
    override fun getMarkerInfoFlow(): Observable<*> = pointsOutsideArea()

    /** The route's highlighted lines: the remaining marker flow. */
    override fun getMarkerClickFlow(): Observable<*> = highlightedPoints()
}
