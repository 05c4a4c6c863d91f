package app.user

import app.notification.data.Channel
import app.text.TextRef

interface ProviderNotificationsSource {
    /**
     * The Error message is null when an HTTP failure carries no error code.
     */
    sealed interface FetchResult {
        data class Success(val availableProviderNotificationsList: List<Channel>) : FetchResult
        data class Error(val errorMessage: TextRef?) : FetchResult
    }

    suspend fun fetchSettings(): FetchResult

    /** The fetch, as callers that hold the source as an action call it. */
    suspend operator fun invoke(): FetchResult = fetchSettings()
}
