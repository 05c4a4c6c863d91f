package app.map

/**
 * Only zoom5 and zoom13 are public. Data class equality compares level, so MapZoom(5f) equals
 * zoom5().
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

        /** The farthest a map zooms out. */
        val minimum: MapZoom get() = ZOOM_5
    }
}
