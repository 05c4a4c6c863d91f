package app.convert

import app.booking.model.BookingState2
import app.booking.model.OptionsData
import app.display.DepartureTime
import app.place.Place
import prebooking.RideStateUtils

/**
 * Moves a booking back to an earlier step, keeping what was chosen so far as setting results.
 * States that are already at (or before) the wanted step stay as they are.
 */
object LocationUtils {

    fun toTimeStep(state: BookingState2): BookingState2 = when (state) {
        is BookingState2.Origin -> BookingState2.Time(
            Place.LocationSelection(state.bookingTime), state.origin, state.destination, state.rideOptions,
            state.mapViewport, state.eldeZo, state.product
        )
        is BookingState2.Destination -> BookingState2.Time(
            Place.LocationSelection(state.bookingTime), Place.SettingResultValue(state.origin), state.destination,
            state.rideOptions, state.mapViewport, state.eldeZo, state.product
        )
        is BookingState2.Options -> BookingState2.Time(
            Place.LocationSelection(state.bookingTime), Place.SettingResultValue(state.origin),
            Place.SettingResultValue(state.destination), state.rideOptions, state.mapViewport, state.eldeZo, state.product
        )
        else -> optionsDataOf(state)?.let { toTimeStep(optionsStep(state, it)) } ?: state
    }

    fun toOriginStep(state: BookingState2): BookingState2 = when (state) {
        is BookingState2.Destination -> BookingState2.Origin(
            state.bookingTime, Place.LocationSelection(state.origin), state.destination, state.rideOptions,
            state.zoom, state.originArea, state.eldeZo, state.product
        )
        is BookingState2.Options -> BookingState2.Origin(
            state.bookingTime, Place.LocationSelection(state.origin), Place.SettingResultValue(state.destination),
            state.rideOptions, state.locationZoom, state.originArea, state.eldeZo, state.product
        )
        else -> optionsDataOf(state)?.let { toOriginStep(optionsStep(state, it)) } ?: state
    }

    // Back at a step, its place (or time) is to be confirmed again: as a setting result the booking
    // would take it at once and go on to the next step.
    fun toDestinationStep(state: BookingState2): BookingState2 = when (state) {
        is BookingState2.Options -> BookingState2.Destination(
            state.bookingTime, state.origin, Place.LocationSelection(state.destination), state.rideOptions,
            state.locationZoom, state.originArea, state.destinationArea, state.eldeZo, state.product
        )
        else -> optionsDataOf(state)?.let { toDestinationStep(optionsStep(state, it)) } ?: state
    }

    /**
     * The step a back press leads to: time <- origin <- destination <- options <- offers and ride
     * requests (from their options data), the prebooking time back to the time step (its time to be
     * confirmed again), a product selection back to the step it was opened from. Null where there is
     * no earlier step.
     */
    fun previousStep(state: BookingState2): BookingState2? = when (state) {
        is BookingState2.Time -> null
        is BookingState2.PrebookingTime -> BookingState2.Time(
            Place.LocationSelection(state.bookingTime.value), state.origin, state.destination, state.rideOptions,
            state.mapViewport, state.eldeZo, state.product
        )
        is BookingState2.Origin -> toTimeStep(state)
        is BookingState2.Destination -> toOriginStep(state)
        is BookingState2.Options -> toDestinationStep(state)
        is BookingState2.ProductSelection -> state.previousStep
        is BookingState2.Offers, is BookingState2.RideRequest -> optionsDataOf(state)?.let { optionsStep(state, it) }
    }

    /** The departure the booking has so far, null before one is set. */
    fun departureTimeOf(state: BookingState2): DepartureTime? = RideStateUtils.getDepartureTime(state)

    /** An inquiry that no longer matches the booking is dropped: the booking stays as it is. */
    fun clearInquiry(state: BookingState2): BookingState2 = state

    /**
     * The step a cancelled or reset offers step or ride request goes back to: the options step it
     * was requested from; null when a ride request has no options data. Other states stay as they are.
     */
    fun findStep(state: BookingState2): BookingState2? = when (state) {
        is BookingState2.Offers, is BookingState2.RideRequest -> optionsDataOf(state)?.let { optionsStep(state, it) }
        else -> state
    }

    /** Where a booking without options data starts over: the time step, with nothing chosen yet. */
    fun defaultStep(state: BookingState2): BookingState2 = BookingState2.Time(
        null, null, null, null, state.mapViewport, null, (state as app.booking.model.ProductProvider).product
    )

    /** Back to [findStep], or to [defaultStep] when there is none. */
    fun resetBookingState(state: BookingState2): BookingState2 = findStep(state) ?: defaultStep(state)

    private fun optionsDataOf(state: BookingState2): OptionsData? = when (state) {
        is BookingState2.Offers -> state.optionsData
        is BookingState2.RideRequest -> state.optionsData
        else -> null
    }

    private fun optionsStep(state: BookingState2, data: OptionsData): BookingState2.Options = BookingState2.Options(
        data.bookingTime, data.origin, data.destination, data.options, data.constraints, data.originArea,
        data.destinationArea, data.locationZoom, false, state.mapViewport, data.eldeZo,
        (state as app.booking.model.ProductProvider).product, false
    )
}
