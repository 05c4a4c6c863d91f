/*
 * Builds an ApiErrorHandler that reports through the given notifier.
 */
package app.errors

import app.errorhandling.ErrorHandler
import app.selvatec.support.MessageSink

class ApiErrorHandlerFactory {
    fun createApiErrorHandler(notifier: MessageSink): ErrorHandler {
        return ApiErrorHandler(notifier)
    }
}
