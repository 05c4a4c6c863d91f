/*
 * Defines a suspending fetch of per-user notification settings; a success may carry a null list,
 * and the error keeps its optional message private.
 */
package app.notifications

import app.text.TextRef

interface UserNotificationsFetcher {
    suspend fun fetchUserNotifications(): UserNotificationsResult

    sealed interface UserNotificationsResult {
        data class UserNotificationsSuccess(
            val userNotifications: List<NotificationUserSettings>?,
        ) : UserNotificationsResult

        data class UserNotificationsError(
            private val errorMessage: TextRef?,
        ) : UserNotificationsResult
    }
}
