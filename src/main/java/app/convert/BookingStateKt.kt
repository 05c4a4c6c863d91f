package app.convert

import app.booking.model.BookingState2
import app.display.DepartureTime
import app.poi.PoiLocation

/** The departure of the offers' selection. */
fun departureTimeOf(state: BookingState2.Offers): DepartureTime = state.optionsData.bookingTime

/** The departure of the ride request's selection, null without options data. */
fun departureTimeOf(state: BookingState2.RideRequest): DepartureTime? = state.optionsData?.bookingTime

/** The destination of the ride request's selection, null without options data. */
fun poiLocationOf(state: BookingState2.RideRequest): PoiLocation? = state.optionsData?.destination
