/*
 * Holds a polygon outline as geo points, plus zero or more hole rings.
 */
package app.booking

import app.geo.GeoPoint

data class Polygon(
    val coordinates: List<GeoPoint>,
    val holes: List<List<GeoPoint>>,
)
