/*
 * Derives flags from the booking PermissionState and returns changed copies of it instead of
 * altering the receiver. The with functions switch on the two sealed cases, EndedRideState and
 * ActiveRideState, and copy one field into the matching case. The RideRequest converters carry
 * optionsData, mapViewport, bookingData and product over as they are and swap in new rideData
 * while moving to Cancelling, Confirming or Loaded. updateDetails applies an options change only
 * in the booking steps that hold ride options; other active steps log a warning and keep the
 * state, and an ended ride throws.
 */
package app.convert

import app.booking.model.BookingState2 as BookingState
import app.booking.model.LocationState
import app.booking.model.RideData
import app.booking.model.BookingOptions as RideOptions
import app.booking.model.PermissionState as State
import app.booking.model.SwipeState
import app.geo.GeoPoint
import app.poi.CameraUpdate
import app.poi.PoiLocation
import logging.LogLevel
import logging.Logger

/**
 * True only when a product is set, that product allows address booking, and the booking location
 * is an address with no station attached; a null product gives false.
 */
internal fun State.ActiveRideState.isProductEligibleForRide(): Boolean {
    val location = bookingState.location
    // Copied to a local so the null check can smart-cast it in the next condition.
    val activeProduct = product
    return activeProduct != null && activeProduct.isAddressBookingEnabled
            && location is PoiLocation.AddressLocation && location.stationPoi == null
}

internal val State.isDragging: Boolean
    get() = mapMovement == SwipeState.DRAGGING

internal val State.isIdle: Boolean
    get() = mapMovement == SwipeState.IDLE

/**
 * An ended ride is never ready; an active one needs the Destination step plus an eligible product,
 * e.g. Destination with an address location and address booking on gives true.
 */
internal val State.isReadyToConfirm: Boolean
    get() = when (this) {
        is State.EndedRideState -> false
        is State.ActiveRideState -> bookingState is BookingState.Destination && isProductEligibleForRide()
    }

/**
 * Keeps every other field of the request and replaces only rideData; toConfirming and toLoaded
 * below do the same for their own targets.
 */
internal fun BookingState.RideRequest.toCancelling(rideData: RideData) =
    BookingState.RideRequest.Cancelling(
        optionsData = optionsData,
        mapViewport = mapViewport,
        bookingData = bookingData,
        rideData = rideData,
        product = product,
    )

internal fun BookingState.RideRequest.toConfirming(rideData: RideData) =
    BookingState.RideRequest.Active.Confirming(
        optionsData = optionsData,
        mapViewport = mapViewport,
        bookingData = bookingData,
        rideData = rideData,
        product = product,
    )

internal fun BookingState.RideRequest.toLoaded(rideData: RideData) =
    BookingState.RideRequest.Active.Loaded(
        optionsData = optionsData,
        mapViewport = mapViewport,
        bookingData = bookingData,
        rideData = rideData,
        product = product,
    )

// The three steps under the names the booking presenter uses: booking starts, booking fails, the
// request is cancelled.
internal fun BookingState.RideRequest.toBookingInProgress(rideData: RideData) = toConfirming(rideData)

internal fun BookingState.RideRequest.toBookingFailed(rideData: RideData) = toLoaded(rideData)

internal fun BookingState.RideRequest.toCancelled(rideData: RideData) = toCancelling(rideData)

/**
 * change is used only in the messages, and block rewrites the current step's ride options. Where
 * rideOptions is nullable, a null stays null and block is not called; Options always holds
 * options, so block always runs there. An ended ride fails through error with an
 * IllegalStateException.
 */
internal inline fun State.updateDetails(
    change: Any,
    block: (RideOptions) -> RideOptions,
): State {
    return when (this) {
        is State.EndedRideState -> error("Unexpected $change in $this")
        is State.ActiveRideState -> when (bookingState) {
            is BookingState.Offers, is BookingState.ProductSelection, is BookingState.RideRequest -> {
                // The guard skips building the message string when WARN logging is off.
                if (Logger.isLoggable(LogLevel.WARN)) {
                    Logger.warn(this, "Unexpected $change in $this", null)
                }
                // The same instance comes back, so the requested change is dropped.
                this
            }

            is BookingState.PrebookingTime -> copy(
                bookingState = bookingState.copy(
                    rideOptions = bookingState.rideOptions?.let { block(it) },
                )
            )

            is BookingState.Origin -> copy(
                bookingState = bookingState.copy(
                    rideOptions = bookingState.rideOptions?.let { block(it) },
                ),
            )

            is BookingState.Destination -> copy(
                bookingState = bookingState.copy(
                    rideOptions = bookingState.rideOptions?.let { block(it) },
                ),
            )

            is BookingState.Options -> copy(
                bookingState = bookingState.copy(
                    rideOptions = block(bookingState.rideOptions)
                ),
            )

            is BookingState.Time -> copy(
                bookingState = bookingState.copy(
                    rideOptions = bookingState.rideOptions?.let { block(it) },
                )
            )
        }
    }
}

/**
 * true keeps the last known point as Available, or Unavailable when there is none; false resets to
 * Unknown and drops the point.
 */
public fun State.withOptionalLocation(optionalLocation: Boolean): State {
    val userLocation = if (optionalLocation) {
        val location = locationState.geoPoint
        if (location != null) LocationState.Available(location) else LocationState.Unavailable
    } else {
        LocationState.Unknown
    }

    return when (this) {
        is State.EndedRideState -> copy(locationState = userLocation)
        is State.ActiveRideState -> copy(locationState = userLocation)
    }
}

public fun State.withMapMovement(mapMovement: SwipeState): State = when (this) {
    is State.EndedRideState -> copy(mapMovement = mapMovement)
    is State.ActiveRideState -> copy(mapMovement = mapMovement)
}

/**
 * An ended ride stores the viewport on itself; an active ride passes it to
 * bookingState.withViewport together with the current mapMovement and leaves what changes to that
 * call.
 */
public fun State.withMapViewport(mapViewport: CameraUpdate): State = when (this) {
    is State.EndedRideState -> copy(mapViewport = mapViewport)
    is State.ActiveRideState -> copy(bookingState = bookingState.withViewport(mapViewport, mapMovement))
}

public fun State.withSelectedLocation(selectedPlace: GeoPoint?): State {
    // A place makes the location Available, also before the permission update (the place comes
    // only with the permission, once); without one, location on (not Unknown) becomes Unavailable
    // and location off stays Unknown. (Nothing sets Pending.)
    val newLocationState = if (selectedPlace != null) {
        LocationState.Available(selectedPlace)
    } else if (locationState != LocationState.Unknown && selectedPlace == null) {
        // E.g. Available(p) with a null place becomes Unavailable, while Unknown with a null place
        // stays Unknown.
        LocationState.Unavailable
    } else {
        LocationState.Unknown
    }

    return when (this) {
        is State.EndedRideState -> copy(locationState = newLocationState)
        is State.ActiveRideState -> copy(locationState = newLocationState)
    }
}
