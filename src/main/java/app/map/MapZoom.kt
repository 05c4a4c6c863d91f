package app.map

import app.convert.toCircle
import app.convert.toPoint
import app.geo.GeoPoint
import app.poi.CameraUpdate

/**
 * Only zoom5, zoom13 and minimum are public. Data class equality compares level, so MapZoom(5f)
 * equals zoom5().
 */
data class MapZoom(
    val level: Float
) {
    companion object {
        private val ZOOM_1 = MapZoom(1f)
        private val ZOOM_5 = MapZoom(5f)
        private val ZOOM_6_5 = MapZoom(6.5f)
        private val ZOOM_10 = MapZoom(10f)
        private val ZOOM_13 = MapZoom(13f)
        private val ZOOM_15 = MapZoom(15f)
        private val ZOOM_20 = MapZoom(20f)

        fun zoom5(): MapZoom = ZOOM_5

        fun zoom13(): MapZoom = ZOOM_13

        /** The zoom of a map focused on one position. */
        val focused: MapZoom get() = ZOOM_15

        /** The lowest zoom the maps allow. */
        val minimum: MapZoom
            get() = ZOOM_1

        /** The middle of a viewport: its point, or the mean of a bounding box's corners. */
        fun center(viewport: CameraUpdate): GeoPoint = viewport.toPoint()

        fun centerOnPoint(point: GeoPoint, zoom: Float): CameraUpdate.CenterOnPoint = point.toCircle(zoom)
    }
}
