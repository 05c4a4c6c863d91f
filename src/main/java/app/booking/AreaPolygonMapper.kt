/*
 * Turns an API area into polygons, taking each entry's first ring as the outline and any later
 * rings as holes. With intersectWithBounds set, it returns ServiceAreaPolygons.toBounds of them
 * instead.
 */
package app.booking

import com.dormeria.lib.api.v1.models.ApiArea

class AreaPolygonMapper : AreaFetcher {
    override fun fetchAreas(area: ApiArea, intersectWithBounds: Boolean): List<Polygon> {
        // Each entry needs at least one ring, because first() throws on an empty list.
        val polygons = area.coordinates.map { coordinate ->
            Polygon(
                coordinates = ServiceAreaPolygons.toLatLngs(coordinate.first()),
                holes = coordinate.drop(1).map { ServiceAreaPolygons.toLatLngs(it) },
            )
        }

        return when {
            intersectWithBounds -> ServiceAreaPolygons.toBounds(polygons)
            else -> polygons
        }
    }
}
