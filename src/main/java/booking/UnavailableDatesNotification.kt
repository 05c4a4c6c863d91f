package booking

import app.text.TextRef
import kotlinx.datetime.LocalDate
import notifications2.Notification
import resources.R

/**
 * Tells the user that no rides can be booked on [dates].
 */
fun unavailableDatesNotification(
    dates: List<LocalDate>,
    type: Notification.NotificationType,
): Notification =
    Notification(
        id = "unavailable_dates",
        type = type,
        title = TextRef.ofResource(R.string.booking_time_unavailable),
        message = TextRef.ofString(dates.joinToString()),
        isRecurring = false,
        secondaryAction = null,
    )
