package prebooking

import io.reactivex.rxjava3.core.Observable

/**
 * The points of interest on the map and their selection.
 */
interface PointOfInterestSource {
    fun getPoiFlow(): Observable<*>

    fun getPoiSelectFlow(): Observable<*>

    fun getPoiTapFlow(): Observable<*>

    fun getPoiLoadFlow(): Observable<*>

    fun selectPoi(pointOfInterestId: String)

    fun deselectPoi()

    fun resetPoi()
}
