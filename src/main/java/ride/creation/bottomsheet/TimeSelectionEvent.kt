package ride.creation.bottomsheet

/**
 * The time sheet's buttons: depart now, or choose a later time.
 */
enum class TimeSelectionEvent {
    Now,
    Later
}
