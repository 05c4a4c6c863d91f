/*
 * Wraps the given signaler in a TermsNotAcceptedHandler, exposed only as ApiErrorHandler.
 */
package app.terms

import app.tos.TosNotAcceptedSignaler

internal class TermsNotAcceptedHandlerFactory {
    fun createHandler(signaler: TosNotAcceptedSignaler): ApiErrorHandler {
        return TermsNotAcceptedHandler(signaler)
    }
}
