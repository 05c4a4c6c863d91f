/*
 * Reduces an area's multipolygon to one point with unweighted arithmetic means in three stages:
 * vertices per ring, then ring centres per polygon, then polygon centres, so every ring counts
 * equally whatever its size.
 */
package app.booking

import app.geo.GeoPoint
import com.dormeria.lib.api.v1.models.ApiArea

class AreaCentroidCalculator : AreaToPoint {

    override fun toCenterPoint(apiArea: ApiArea): GeoPoint {
        val multiPolygonCenters = apiArea.coordinates.map { polygon ->
            val polygonLinearRingCenters = polygon.map { linearRing ->
                val coordinates = linearRing.map { GeoPoint(latitude = it[1].toDouble(), longitude = it[0].toDouble()) }
                coordinates.average()
            }
            polygonLinearRingCenters.average()
        }
        return multiPolygonCenters.average()
    }

    private fun List<GeoPoint>.average(): GeoPoint {
        val avgLatitude = map { it.latitude }.average()
        val avgLongitude = map { it.longitude }.average()
        return GeoPoint(latitude = avgLatitude, longitude = avgLongitude)
    }

}
