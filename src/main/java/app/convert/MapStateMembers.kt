package app.convert

import app.booking.input.Place
import app.booking.model.BookingState2
import app.booking.model.RideData
import app.booking.model.SwipeState
import app.poi.CameraUpdate
import app.poi.PoiLocation
import com.dormeria.lib.api.v1.models.ApiProduct

/**
 * Whether the product's rides start and end at fixed stations, so that an address must be turned into a station
 * (the fixed station sheet) before the booking goes on.
 */
internal val ApiProduct.isAddressBookingEnabled: Boolean
    get() = requiresFixedStation

/** The station an address location is attached to, if any (its id). */
internal val PoiLocation.AddressLocation.stationPoi: String?
    get() = stationId

/** The location the booking step is placing: the origin at Origin, the destination at Destination. */
internal val BookingState2.location: PoiLocation?
    get() = when (this) {
        is BookingState2.Origin -> origin.value as? PoiLocation
        is BookingState2.Destination -> destination.value as? PoiLocation
        else -> null
    }

/**
 * The step with [mapViewport]. Origin and Destination center on their place: a viewport elsewhere
 * (the user moved the map, My location; not where a programmatic move of the map, [mapMovement],
 * came to rest) puts the place at its center, as a raw point the geocoder names, and the zoom of a
 * centered viewport is taken over.
 */
internal fun BookingState2.withViewport(mapViewport: CameraUpdate, mapMovement: SwipeState): BookingState2 = when (this) {
    is BookingState2.Time -> copy(mapViewport = mapViewport)
    is BookingState2.PrebookingTime -> copy(mapViewport = mapViewport)
    is BookingState2.Origin -> copy(origin = origin.centeredOn(mapViewport, mapMovement), zoom = (mapViewport as? CameraUpdate.CenterOnPoint)?.zoom ?: zoom)
    is BookingState2.Destination -> copy(destination = destination.centeredOn(mapViewport, mapMovement), zoom = (mapViewport as? CameraUpdate.CenterOnPoint)?.zoom ?: zoom)
    is BookingState2.Options -> copy(mapViewport = mapViewport)
    is BookingState2.Offers.Cancelling -> copy(mapViewport = mapViewport)
    is BookingState2.Offers.Loading -> copy(mapViewport = mapViewport)
    is BookingState2.Offers.OfferList -> copy(mapViewport = mapViewport)
    is BookingState2.ProductSelection -> copy(mapViewport = mapViewport)
    is BookingState2.RideRequest.Cancelling -> copy(mapViewport = mapViewport)
    is BookingState2.RideRequest.Loading -> copy(mapViewport = mapViewport)
    is BookingState2.RideRequest.Active.Loaded -> copy(mapViewport = mapViewport)
    is BookingState2.RideRequest.Active.Confirming -> copy(mapViewport = mapViewport)
}

/** The place, or a raw point at [mapViewport]'s center where the viewport lies elsewhere, not after a programmatic move. */
private fun Place.centeredOn(mapViewport: CameraUpdate, mapMovement: SwipeState): Place =
    if (mapMovement == SwipeState.ANIMATING || mapViewport.toPoint() == (value as? PoiLocation)?.point) this
    else app.place.Place.LocationSelection(mapViewport.fromShape())

/** The file-facade name its Kotlin callers use for the ride-request steps. */
object MapStateKt {
    /** A loading ride request, once its ride data has arrived. */
    fun toRideDataStateC(state: BookingState2.RideRequest, rideData: RideData): BookingState2.RideRequest.Active.Loaded =
        state.toLoaded(rideData)
}
