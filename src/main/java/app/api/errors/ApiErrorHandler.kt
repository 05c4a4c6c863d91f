package app.api.errors

import app.selvatec.support.MessageSink
import app.network2.ListItemChecker
import com.dormeria.lib.api.v1.models.ApiErrorBody.ApiError

/**
 * Error handler for HTTP 422 (Unprocessable Entity) errors if they contain an API error.
 */
internal class ApiErrorHandler(
        private val notifier: MessageSink,
) : ListItemChecker {
    /**
     * Returns true only for a 422 carrying a parsed API error, after sending its message;
     * otherwise false.
     */
    override fun hasItemAt(apiErrors: List<ApiError>, statusCode: Int): Boolean {
        val apiErrorItem = ApiErrorParser.findApiError(apiErrors)

        // Unprocessable Entity
        if (statusCode == 422 && apiErrorItem != null) {
            notifier.send(apiErrorItem.message)
            return true
        }

        return false
    }
}
