/*
 * Registers an FCM token with the backend and reduces every outcome of the registration call to a
 * Result. Each failure kind either ends the attempt with a Status or throws DelayedRetryException,
 * the signal retryWithDelays receives.
 */
package app.fcm

import app.flow.DelayedRetryException
import app.flow.retryWithDelays
import app.network2.PassengerService
import app.network2.foldResult
import app.network2.logError
import app.result.Result
import app.result.failure
import app.result.success
import app.status.Status
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiDeviceRequest
import logging.logError
import logging.logWarning

internal class BackendTokenRegistrar(private val iokiService: PassengerService) :
    RequestHandler {

    override suspend fun fetch(token: String): Result<Unit, Status> {
        try {
            // Branches that throw DelayedRetryException are handed to retryWithDelays, called here
            // with 5. Any such exception that escapes it is caught below and turned into a
            // failure.
            return retryWithDelays(5) {
                val request = ApiDeviceRequest(
                    token = token,
                    supportsEncryptedNotifications = true,
                    supportsFetchingNotifications = true,
                )
                iokiService.registerDevice(request).foldResult(
                    { success(Unit) },
                    { httpFailure ->
                        logError(httpFailure) { "error on registering fcm token" }
                        // Retried unless the backend answers with 406
                        if (httpFailure.httpStatusCode != 406) {
                            // Any other HTTP status, for example 500, is thrown without a custom
                            // error. If it escapes the retries, the catch falls back to
                            // genericFailure.
                            throw DelayedRetryException()
                        }
                        // A 406 ends without a retry, as does an intercepted failure below.
                        Status.genericFailure()
                    },
                    { connectivityFailure ->
                        logWarning(connectivityFailure.error)
                        throw DelayedRetryException(Status.Connectivity)
                    },
                    { genericFailure ->
                        logError(genericFailure.error)
                        val errorMessage = genericFailure.error.message
                        // A null message leaves customError null, which the catch also maps to
                        // genericFailure.
                        throw DelayedRetryException(errorMessage?.let { Status.Known(TextRef.ofString(it)) })
                    },
                    { interceptedFailure ->
                        logError(interceptedFailure) { "error on registering fcm token" }
                        Status.genericFailure()
                    },
                )
            }
        } catch (it: DelayedRetryException) {
            // Wraps the carried Status, for example Status.Connectivity from a connectivity
            // failure, in a failure; with no Status it returns the generic failure.
            return it.customError?.let { failure(it) } ?: Status.genericFailure()
        }
    }
}
