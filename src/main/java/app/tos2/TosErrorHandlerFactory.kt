/*
 * Builds a new TosErrorHandler around the given signaler on each call.
 */
package app.tos2

import app.network2.ListItemChecker
import app.tos.TosNotAcceptedSignaler

class TosErrorHandlerFactory() {
    fun createTosErrorHandler(signaler: TosNotAcceptedSignaler): ListItemChecker {
        return TosErrorHandler(signaler)
    }
}
