package prebooking

import app.booking.model.DateTimeValidity
import app.booking.model.EldeZo
import app.convert.TimeError
import app.display.TripPoint

/**
 * Holds the time-selection screen values; selectedLounge, invalidTimeError and eldeZo may each
 * be null.
 */
data class PrebookingTimeSelectionState(
    val selectedLounge: TripPoint?,
    val selectedTimeText: String,
    val selectedDateText: String,
    val invalidDateTime: DateTimeValidity,
    val isLoungeSelectionEnabled: Boolean,
    val invalidTimeError: TimeError?,
    val isBookingTimeConfirmed: Boolean,
    val eldeZo: EldeZo?,
)
