package app.bookings

/** The name the bookings screen gives its view model. */
typealias BookingsScreenViewModel = BookingsViewModel
