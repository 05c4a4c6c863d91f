package app.bookings

/**
 * The bookings screen's state as the view model names it.
 */
typealias RideListState = State
