package mapstyle

import app.map.MapZoom

/**
 * Settings of the booking map; current allows zooming out to MapZoom.minimum.
 */
class MapSettings(val minZoom: Float) {
    companion object {
        val current: MapSettings = MapSettings(MapZoom.minimum.level)
    }
}
