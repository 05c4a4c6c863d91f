package prebooking

import app.booking.model.BookingState2
import app.booking.model.LocationState
import app.booking.model.PermissionState
import app.brand.GoogleBrand
import app.convert.toCircle
import app.convert.toLatLng
import app.convert.withMapViewport
import app.geo.GeoPoint
import app.map.MarkerInfo
import app.map.MarkerInfoData
import app.map.RouteMarker
import app.poi.PoiLocation
import app.resources.AppResourceIds
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiArea
import com.dormeria.lib.api.v1.models.ApiProduct
import com.dormeria.lib.api.v1.models.PassengerApiArea
import design.TransportIcons
import routing.RouteTextIds

/** The product the ride is booked with, whose areas the map shows while no step has its own. */
internal val PermissionState.ActiveRideState.rideData: ApiProduct
    get() = product

/** The area the passenger may move in beside the service area: the product's intermodal area. */
internal val ApiProduct.passengerArea: PassengerApiArea?
    get() = intermodalArea

/**
 * The ride with the map centred on the user's known location at the map's zoom; unchanged while
 * the location is not known.
 */
internal val PermissionState.ActiveRideState.withForcedViewport: PermissionState
    get() = locationState.geoPoint?.let { withMapViewport(it.toCircle(zoom)) } ?: this

/** The user's location on the booking map. */
internal val PermissionState.location: LocationState
    get() = locationState

/** The known point of the user's location, null while there is none. */
internal val LocationState.selectedPoint: GeoPoint?
    get() = geoPoint

/**
 * The area as the map draws it: its style, and the polygons [createPolygons] makes of its shape
 * (inverted areas with the map's bounds).
 */
internal fun PassengerApiArea.toAreaToShow(createPolygons: (ApiArea, Boolean) -> List<*>): AreaToShow =
    AreaToShow(
        color = color,
        opacity = opacity,
        strokeWeight = strokeWeight,
        fillColor = fillColor,
        fillOpacity = fillOpacity,
        zIndex = zIndex,
        polygons = createPolygons(area, invert),
    )

/**
 * The origin's and the destination's markers of a booking step: one pin for each place that holds
 * a location, none for a place not set (or in product selection).
 */
internal fun BookingState2.routeMarkers(): Pair<RouteMarker, RouteMarker> {
    val (origin, destination) = when (this) {
        is BookingState2.Time -> origin?.location to destination?.location
        is BookingState2.PrebookingTime -> origin?.location to destination?.location
        is BookingState2.Origin -> origin.location to destination?.location
        is BookingState2.Destination -> origin to destination.location
        is BookingState2.Options -> origin to destination
        is BookingState2.Offers -> optionsData.origin to optionsData.destination
        is BookingState2.RideRequest -> optionsData?.origin to optionsData?.destination
        is BookingState2.ProductSelection -> null to null
    }
    return routeMarker(origin as? PoiLocation, GoogleBrand.firstStartIcon, TextRef.ofResource(RouteTextIds.firstStart), TransportIcons.drt) to
        routeMarker(destination as? PoiLocation, GoogleBrand.firstEndIcon, TextRef.ofResource(AppResourceIds.destination), TransportIcons.fallback)
}

/** A place's pin, with its address name as the subtitle, as the route's first and last pins are drawn. */
private fun routeMarker(location: PoiLocation?, iconRes: Int, title: TextRef, tintColorRes: Int): RouteMarker =
    listOfNotNull(location?.let {
        val address = it as? PoiLocation.AddressLocation
        MarkerInfo(
            point = it.point.toLatLng(),
            markerInfoData = MarkerInfoData(
                title = title,
                subtitle = TextRef.ofString(address?.locationName),
                tintColorRes = tintColorRes,
                iconRes = iconRes,
                stationId = address?.stationId,
            ),
        )
    })

/**
 * The location permission as the my-location button reads it off the map's location state: a
 * known location means granted, a location being resolved pending, and no location (never asked,
 * refused, or granted without a fix) not requested.
 */
sealed interface LocationPermissionStatus {
    data class Granted(val location: GeoPoint) : LocationPermissionStatus

    data object Pending : LocationPermissionStatus

    data object NotRequested : LocationPermissionStatus
}

internal val PermissionState.permission: LocationPermissionStatus
    get() = when (val location = locationState) {
        is LocationState.Available -> LocationPermissionStatus.Granted(location.geoPoint)
        LocationState.Pending -> LocationPermissionStatus.Pending
        LocationState.Unknown, LocationState.Unavailable -> LocationPermissionStatus.NotRequested
    }
