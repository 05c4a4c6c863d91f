package app.api.errors

import app.selvatec.support.MessageSink
import app.network2.ListItemChecker

/**
 * Factory to create the API error handler.
 */
class ApiErrorHandlerFactory {
    /**
     * Returns a fresh handler that sends API error messages to the given notifier.
     */
    fun createHandler(notifier: MessageSink): ListItemChecker {
        return ApiErrorHandler(notifier)
    }
}
