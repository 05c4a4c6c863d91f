package app.convert

/**
 * Why a chosen booking time cannot be booked: it has passed, it is before the earliest or after
 * the latest bookable time.
 */
enum class TimeError { IN_PAST, TOO_EARLY, TOO_LATE }
