/*
 * Combines the booking map's sources behind one object: camera and visibility, markers, service
 * areas, user location, points of interest and product text input. Each interface method is
 * forwarded unchanged to the delegate that owns it. Marker, point-of-interest, location and map
 * events arrive as RxJava Observables, while service areas and the product text, error and focus
 * arrive as coroutine Flows, so consumers need both styles. No state is held here beyond the
 * delegates.
 */
package app.di.factories

import kotlinx.coroutines.flow.Flow
import app.poi.CameraUpdate
import prebooking.ControlView
import prebooking.MarkerSource
import prebooking.PointOfInterestSource
import prebooking.ServiceAreaSource
import prebooking.TextInputView
import prebooking.UserLocationSource
import io.reactivex.rxjava3.core.Observable

class MapViewModel(private val mapDelegate: ControlView, private val markerDelegate: MarkerSource, private val serviceAreaDelegate: ServiceAreaSource, private val userLocationDelegate: UserLocationSource, private val pointOfInterestDelegate: PointOfInterestSource, private val productDelegate: TextInputView) : ControlView, MarkerSource, ServiceAreaSource, UserLocationSource, PointOfInterestSource, TextInputView {
    override fun getMarkersFlow(): Observable<*> {
        return markerDelegate.getMarkersFlow()
    }

    override fun getSelectedMarkerFlow(): Observable<*> {
        return markerDelegate.getSelectedMarkerFlow()
    }

    override fun getFlow(): Observable<*> {
        return mapDelegate.getFlow()
    }

    override fun resetPoi() {
        pointOfInterestDelegate.resetPoi()
    }

    override fun setTitle(productId: String) {
        productDelegate.setTitle(productId)
    }

    override fun getAreas(): Flow<*> {
        return serviceAreaDelegate.getAreas()
    }

    /**
     * Unlike the streams around it, getModel returns a single CameraUpdate read from the map
     * delegate at the time of the call.
     */
    override fun getModel(): CameraUpdate {
        return mapDelegate.getModel()
    }

    override fun getMarkerClickFlow(): Observable<*> {
        return markerDelegate.getMarkerClickFlow()
    }

    /**
     * refresh, hide and show, like setItem and getVisibleFlow, go to the map delegate.
     */
    override fun refresh() {
        mapDelegate.refresh()
    }

    override fun hide() {
        mapDelegate.hide()
    }

    override fun setHint(productId: String) {
        productDelegate.setHint(productId)
    }

    override fun getPoiFlow(): Observable<*> {
        return pointOfInterestDelegate.getPoiFlow()
    }

    override fun getText(): Flow<*> {
        return productDelegate.getText()
    }

    override fun getPoiSelectFlow(): Observable<*> {
        return pointOfInterestDelegate.getPoiSelectFlow()
    }

    override fun getError(): Flow<*> {
        return productDelegate.getError()
    }

    override fun selectPoi(pointOfInterestId: String) {
        pointOfInterestDelegate.selectPoi(pointOfInterestId)
    }

    override fun deselectPoi() {
        pointOfInterestDelegate.deselectPoi()
    }

    override fun show() {
        mapDelegate.show()
    }

    override fun getVisibleFlow(): Observable<*> {
        return mapDelegate.getVisibleFlow()
    }

    override fun getPoiTapFlow(): Observable<*> {
        return pointOfInterestDelegate.getPoiTapFlow()
    }

    /**
     * clear is forwarded only to the product delegate; point-of-interest selection is undone
     * through resetPoi or deselectPoi, which go to the point-of-interest delegate.
     */
    override fun clear() {
        productDelegate.clear()
    }

    override fun getPoiLoadFlow(): Observable<*> {
        return pointOfInterestDelegate.getPoiLoadFlow()
    }

    /**
     * setItem accepts only a CenterOnPoint rather than any CameraUpdate, and hands it to the map
     * delegate.
     */
    override fun setItem(mapViewport: CameraUpdate.CenterOnPoint) {
        mapDelegate.setItem(mapViewport)
    }

    override fun getLocationFlow(): Observable<*> {
        return userLocationDelegate.getLocationFlow()
    }

    override fun getPassengerArea(): Flow<*> {
        return serviceAreaDelegate.getPassengerArea()
    }

    override fun getFocus(): Flow<*> {
        return productDelegate.getFocus()
    }

    override fun getMarkerInfoFlow(): Observable<*> {
        return markerDelegate.getMarkerInfoFlow()
    }

    override fun getMarkerDragFlow(): Observable<*> {
        return markerDelegate.getMarkerDragFlow()
    }
}
