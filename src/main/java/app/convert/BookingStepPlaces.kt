package app.convert

import app.booking.input.Place
import app.booking.model.BookingState2
import app.geo.GeoPoint
import app.poi.PoiLocation
import com.google.android.gms.maps.model.LatLng

/**
 * The step's origin while it is still a booking input (Time, PrebookingTime, Origin); null once the
 * origin is a resolved address (Destination and later) and in product selection.
 */
val BookingState2.origin: Place?
    get() = when (this) {
        is BookingState2.Time -> origin
        is BookingState2.PrebookingTime -> origin
        is BookingState2.Origin -> origin
        else -> null
    }

/**
 * The step's destination while it is still a booking input (Time, PrebookingTime, Origin,
 * Destination); null once it is a resolved address (Options and later) and in product selection.
 */
val BookingState2.destination: Place?
    get() = when (this) {
        is BookingState2.Time -> destination
        is BookingState2.PrebookingTime -> destination
        is BookingState2.Origin -> destination
        is BookingState2.Destination -> destination
        else -> null
    }

/** The point of the origin being placed, null while its place holds no location. */
fun originPoint(step: BookingState2.Origin): GeoPoint? = (step.origin.location as? PoiLocation)?.point

/** The point of the destination being placed, null while its place holds no location. */
fun destinationPoint(step: BookingState2.Destination): GeoPoint? = (step.destination.location as? PoiLocation)?.point

/** [fromLatLng] as a plain function, for callers that pass it by reference. */
fun fromLatLng(latLng: LatLng): GeoPoint = latLng.fromLatLng()
