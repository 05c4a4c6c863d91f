/*
 * Defines a suspending call that applies a NotificationSettingsUpdate and reports either Success
 * or an Error whose message may be null.
 */
package app.notifications

import app.model.state.NotificationSettingsUpdate
import app.text.TextRef

interface NotificationSettingsUpdater {
    suspend fun updateSettings(settingsUpdate: NotificationSettingsUpdate): UpdateSettingsResult

    sealed interface UpdateSettingsResult {
        data object Success : UpdateSettingsResult {
            override fun toString(): String = "Success"
        }

        data class Error(
            val errorMessage: TextRef?,
        ) : UpdateSettingsResult
    }
}
