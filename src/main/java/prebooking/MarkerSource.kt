package prebooking

import io.reactivex.rxjava3.core.Observable

/**
 * The map markers: the markers, the selected one, and clicks, info windows and drags on them.
 */
interface MarkerSource {
    fun getMarkersFlow(): Observable<*>

    fun getSelectedMarkerFlow(): Observable<*>

    fun getMarkerClickFlow(): Observable<*>

    fun getMarkerInfoFlow(): Observable<*>

    fun getMarkerDragFlow(): Observable<*>
}
