package app.booking

import app.booking.model.Product
import app.booking.model.ProductMarker
import app.geo.GeoPoint
import com.dormeria.lib.api.v1.models.ApiArea

/** A product's id, as the product markers are matched against it. */
typealias ProductKey = String

/** Whether [point] lies in one of [areas]. */
operator fun AreaFilter.invoke(point: GeoPoint, areas: List<ApiArea>): Boolean = containsPoint(point, areas)

/** This product's marker, placed at a point of its area that [isInside] accepts. */
fun Product.createZone(selected: Boolean, isInside: (GeoPoint, ApiArea) -> Boolean): ProductMarker =
    ZoneGeometry.createZone(this, selected, isInside)

/** Whether [point] lies outside the zones of all these markers (true for none). */
fun List<ProductMarker>.isOutsideZones(point: GeoPoint): Boolean = ZoneGeometry.isOutsideZones(this, point)
