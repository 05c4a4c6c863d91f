/*
 * Nudges a point into an area by probing fixed-distance offsets around it and returning the first
 * probe that the area filter accepts.
 */
package app.booking

import app.convert.fromLatLng
import app.convert.toLatLng
import app.geo.GeoPoint
import com.dormeria.lib.api.v1.models.ApiArea
import com.google.maps.android.SphericalUtil

class NearestPointFinder(private val areasContainPointAction: AreaFilter) : AreaPointMapper {

    override fun adjustPoint(from: GeoPoint, area: ApiArea): GeoPoint {
        // Probe points at a fixed distance in 45° steps until one lies inside the area.
        for (bearingDeg in 135..495 step 45) {
            // The offset is 200 metres; bearings past 360 wrap, so 405 and 450 act as 45 and 90.
            val adjustedPoint = from.toLatLng()
                .let { SphericalUtil.computeOffset(it, 200.0, bearingDeg.toDouble()) }
                .let(::fromLatLng)
            val isAdjustedPointInArea = areasContainPointAction(adjustedPoint, listOf(area))
            if (isAdjustedPointInArea) {
                return adjustedPoint
            }
        }
        // When no probe lands inside the area, the original point is returned unchanged.
        return from
    }

}
