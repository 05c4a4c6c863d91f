/*
 * Result of loading EldeZo bookings: a list with a last-page flag, or a message that may be null.
 */
package app.bookings2

import app.bookings.list.EldeZoBooking
import app.text.TextRef

sealed interface EldeZoResult {
    data class Success(val eldeZo: List<EldeZoBooking>, val lastPage: Boolean) : EldeZoResult
    data class Failure(val message: TextRef?) : EldeZoResult
}
