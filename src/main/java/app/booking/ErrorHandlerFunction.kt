/*
 * Maps any throwable to the fallback error status and ignores the throwable itself.
 */
package app.booking

import app.status.Status

internal class ErrorHandlerFunction : suspend (Throwable) -> Status {

    override suspend fun invoke(p1: Throwable): Status {
        return Status.ErrorModelHolder.fallback().error
    }

}
