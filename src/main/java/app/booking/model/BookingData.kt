package app.booking.model

/**
 * solutionId is nullable.
 */
data class BookingData(val rideId: String, val solutionId: String?, val supportsMultipleBookingSolutions: Boolean)
