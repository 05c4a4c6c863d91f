package app.bookings

/**
 * What the bookings screen's tabs and lists report: a tab chosen (by index), the end of a list
 * reached (load the next page) or a pull to refresh.
 */
sealed interface BookingsEvent {
    data class TabSelected(val index: Int) : BookingsEvent
    data object PageScrolled : BookingsEvent
    data object Refresh : BookingsEvent
}
