package notifications2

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

    /**
     * Variants of the optional secondaryAction; null there means no secondary action.
     */
    interface Action {
        data class OpenUrl(val url: String) : Action
        data class OpenDestination(val destination: Destination) :
            Action
    }
}
