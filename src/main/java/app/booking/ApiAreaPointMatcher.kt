/*
 * Reports whether a point lies inside any coordinate set of any given area, testing each with
 * ServiceAreaChecker.isInServiceArea; an empty list gives false.
 */
package app.booking

import app.booking.ServiceAreaChecker.isInServiceArea
import app.geo.GeoPoint
import com.dormeria.lib.api.v1.models.ApiArea

class ApiAreaPointMatcher : AreaFilter {
    override fun containsPoint(point: GeoPoint, apiAreas: List<ApiArea>): Boolean {
        if (apiAreas.isEmpty()) return false
        return apiAreas.any { area ->
            area.coordinates.any { ServiceAreaChecker.isInServiceArea(it, point) }
        }
    }
}
