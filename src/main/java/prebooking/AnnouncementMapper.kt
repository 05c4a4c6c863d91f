/*
 * Turns API announcements into notifications: the list function maps each item through the
 * single-item mapper, which translates the severity and wraps the title and text as string text
 * references.
 */
package prebooking

import com.dormeria.lib.api.v1.models.ApiAnnouncement
import notifications2.Notification
import app.text.TextRef

// Mappers converting [ApiAnnouncement]s to [Notification]s.

internal fun toAnnouncements(apiAnnouncements: List<ApiAnnouncement>) =
    apiAnnouncements.mapAnnouncements()

/**
 * A null additional information URL leaves the notification without a secondary action; otherwise
 * the URL becomes an open-URL action.
 */
internal fun ApiAnnouncement.toAnnouncement() = Notification(
    id = id,
    type = severity.toSeverity(),
    title = TextRef.ofString(title),
    message = TextRef.ofString(text),
    isRecurring = showOnEveryAppStart,
    secondaryAction = additionalInformationUrl?.let { url ->
        Notification.Action.OpenUrl(url)
    }
)

private fun ApiAnnouncement.Severity.toSeverity() = when (this) {
    ApiAnnouncement.Severity.INFO -> Notification.NotificationType.INFO
    ApiAnnouncement.Severity.WARNING -> Notification.NotificationType.WARNING
    // DANGER maps to ERROR, and UNSUPPORTED falls back to INFO.
    ApiAnnouncement.Severity.DANGER -> Notification.NotificationType.ERROR
    ApiAnnouncement.Severity.UNSUPPORTED -> Notification.NotificationType.INFO
}

private fun List<ApiAnnouncement>.mapAnnouncements() =
    map { announcement ->
        announcement.toAnnouncement()
    }
