/*
 * Describes two camera moves: centring on one point at a zoom, or fitting a bounding box.
 */
package app.poi

import app.geo.BoundingBox
import app.geo.GeoPoint

sealed class CameraUpdate {

    data class CenterOnPoint(
        val point: GeoPoint,
        val zoom: Float,
    ) : CameraUpdate() {
        val latitude: Double
            get() = point.latitude
        val longitude: Double
            get() = point.longitude
    }

    data class FitBoundingBox(val boundingBox: BoundingBox) : CameraUpdate() {
        /**
         * Takes the box's max as north-east and its min as south-west.
         */
        val northEast: GeoPoint
            get() = boundingBox.max
        val southWest: GeoPoint
            get() = boundingBox.min
    }
}
