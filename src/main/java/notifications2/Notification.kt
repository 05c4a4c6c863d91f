/*
 * Models a notification with an id, a severity type, a title, a message and an optional secondary
 * action, and turns assistances into notifications through their own extension function.
 */
package notifications2

import app.booking.model.Assistance
import app.booking.model.toNotifications
import app.destination.Destination
import app.text.TextRef

data class Notification(
    val id: String,
    val type: NotificationType,
    val title: TextRef,
    val message: TextRef,
    val isRecurring: Boolean,
    val secondaryAction: Action?,
) {

    enum class NotificationType {
        INFO,
        MAINTENANCE,
        WARNING,
        ERROR
    }

    companion object {
        /** One notification of [type] per assistance. */
        fun toNotifications(assistances: List<Assistance>, type: NotificationType): List<Notification> =
            assistances.toNotifications(type)
    }

    /** The notification types by the names senders pick them with. */
    object Level {
        /**
         * Only WARNING is exposed here, as the same enum value.
         */
        val WARNING = NotificationType.WARNING
    }

    /**
     * Two action forms are defined here: opening a URL or opening a destination.
     */
    interface Action {
        data class OpenUrl(val url: String) : Action
        data class OpenDestination(val destination: Destination) :
            Action
    }
}
