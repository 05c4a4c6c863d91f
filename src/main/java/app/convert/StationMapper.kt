/*
 * Converts between camera targets, plain points and address locations for the map. A CameraUpdate
 * either centers on one point or fits a box. toPoint collapses either kind into a single point,
 * and fromShape wraps that point as a RawLocation.
 */
package app.convert

import app.geo.BoundingBox
import app.geo.GeoPoint
import app.poi.CameraUpdate
import app.poi.CameraUpdate.CenterOnPoint
import app.poi.CameraUpdate.FitBoundingBox
import app.poi.PointOfInterest
import app.poi.PoiLocation
import com.dormeria.lib.api.v1.models.ApiStationResponse

/**
 * A box reduces to the plain mean of its corners: for example, north-east (20, 4) and south-west
 * (10, 0) give (15, 2).
 */
fun CameraUpdate.toPoint(): GeoPoint = when (this) {
    is CenterOnPoint -> point
    is FitBoundingBox -> GeoPoint(
        latitude = (northEast.latitude + southWest.latitude) / 2.0,
        longitude = (northEast.longitude + southWest.longitude) / 2.0,
    )
}

/**
 * Without a viewport, the camera centers on point and radius is passed on as the zoom; with a
 * viewport, point and viewport become the two corners of the box to fit.
 */
fun toLocation(
    point: GeoPoint,
    viewport: GeoPoint?,
    radius: Float,
): CameraUpdate = when (viewport) {
    null -> point.toCircle(radius)
    else -> FitBoundingBox(
        boundingBox = BoundingBox(
            point,
            viewport,
        ),
    )
}

fun GeoPoint.toCircle(radius: Float) = CenterOnPoint(
    point = this,
    zoom = radius,
)

fun PoiLocation.circleAround(radius: Float) = point
    .toCircle(radius)

/**
 * The when has only an else branch, so every response maps the same way.
 */
fun ApiStationResponse.toStationModel(): PoiLocation.AddressLocation = when {
    else -> PoiLocation.AddressLocation(
        point = GeoPoint(
            latitude = lat,
            longitude = lng,
        ),
        city = city,
        streetName = streetName,
        streetNumber = streetNumber,
        stationId = id,
        postalCode = postalCode,
        country = country,
        county = county,
        locationName = locationName,
    )
}

/**
 * Unlike toStationModel, this does not pass locationName.
 */
fun PointOfInterest.fromStationDetails() = PoiLocation.AddressLocation(
    point = point,
    city = address.city,
    streetName = address.streetName,
    streetNumber = address.streetNumber,
    stationId = address.stationId,
    postalCode = address.postalCode,
    country = address.country,
    county = address.county,
)

fun GeoPoint.fromPoint() = PoiLocation.RawLocation(
    point = this,
)

fun CameraUpdate.fromShape() = toPoint()
    .fromPoint()

/** Centers the map between this point and [other] at the given zoom. */
fun GeoPoint.toCircle(other: GeoPoint, zoom: Float) = GeoPoint(
    (latitude + other.latitude) / 2,
    (longitude + other.longitude) / 2,
).toCircle(zoom)
