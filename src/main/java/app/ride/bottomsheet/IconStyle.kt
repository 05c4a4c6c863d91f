package app.ride.bottomsheet

/**
 * The icon style of the location field and of the confirm button, per ride end.
 */
enum class IconStyle {
    DepartureLocation,
    DepartureConfirm,
    ArrivalLocation,
    ArrivalConfirm,
}
