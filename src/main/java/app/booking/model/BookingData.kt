package app.booking.model

/**
 * solutionId is nullable; the class is visible only within this module.
 */
internal data class BookingData(val rideId: String, val solutionId: String?, val supportsMultipleBookingSolutions: Boolean)
