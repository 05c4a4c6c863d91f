package uistate

/**
 * Whether the overlay above the booking map is shown: while a ride is being booked, not after it
 * ended.
 */
enum class OverlayVisibility {
    Visible,
    Gone,
}
