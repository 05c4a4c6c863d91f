/*
 * Reports API errors through the notifier, but only when the status is 422 and findError returns
 * an error, sending that error's message.
 */
package app.errors

import com.dormeria.lib.api.v1.models.ApiErrorBody.ApiError
import app.errorhandling.ErrorHandler
import app.selvatec.support.MessageSink

class ApiErrorHandler(
    private val notifier: MessageSink
) : ErrorHandler {
    override fun handleApiErrors(
        apiErrors: List<ApiError>,
        statusCode: Int
    ): Boolean {
        val error = findError(apiErrors)
        // A false result means nothing was sent.
        if (statusCode == 422 && error != null) {
            notifier.send(error.message)
            return true
        }
        return false
    }
}
