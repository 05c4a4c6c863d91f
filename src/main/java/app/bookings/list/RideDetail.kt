package app.bookings.list

/**
 * A ride of the bookings tabs, as the tabs keep it.
 */
typealias RideDetail = RideBooking

/**
 * A ride series of the active tab, as the tab keeps it.
 */
typealias EldeZoResult = EldeZoBooking
