package app.booking.model

import app.text.TextRef
import java.util.UUID
import notifications2.Notification

/**
 * Each call draws a new random id, so mapping twice yields distinct notifications, none
 * recurring.
 */
fun Assistance.toNotification(
    notificationType: Notification.NotificationType
) = Notification(
    id = UUID.randomUUID().toString(),
    type = notificationType,
    title = TextRef.ofString(title),
    message = TextRef.ofString(text),
    isRecurring = false,
    secondaryAction = url?.let(Notification.Action::OpenUrl)
)

fun List<Assistance>.toNotifications(
    notificationType: Notification.NotificationType
) = map { assistance ->
    assistance.toNotification(notificationType)
}
