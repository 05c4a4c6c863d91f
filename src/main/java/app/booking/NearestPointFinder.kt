package app.booking

import app.convert.fromLatLng
import app.convert.toLatLng
import app.geo.GeoPoint
import com.dormeria.lib.api.v1.models.ApiArea
import tg.g_2

class NearestPointFinder(private val areasContainPointAction: AreaFilter) : AreaPointMapper {

    override fun adjustPoint(from: GeoPoint, area: ApiArea): GeoPoint {
        // Probe points at a fixed distance in 45° steps until one lies inside the area.
        for (bearingDeg in 135..495 step 45) {
            // 200.0 is the probe distance. The first probe found inside the area wins.
            val adjustedPoint = from.toLatLng()
                .let { g_2.a(it, 200.0, bearingDeg) }
                .let(::fromLatLng)
            val isAdjustedPointInArea = areasContainPointAction(adjustedPoint, listOf(area))
            if (isAdjustedPointInArea) {
                return adjustedPoint
            }
        }
        // If no probe lands inside, the original point is returned unchanged.
        return from
    }

}
