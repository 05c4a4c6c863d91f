/*
 * Turns a marketing flag into a server call and then a local consent change. A true flag fetches
 * client info and a false flag fetches the current user, and foldResult routes the outcome to one
 * handler per case. Only a successful call starts or stops the consent manager; each failure is
 * logged and mapped to a Status error.
 */
package marketing

import com.dormeria.lib.api.v1.models.ApiMarketingResponse
import app.core.di.ConsentManager
import logging.logError
import logging.logWarning
import app.network2.ApiResult.ApiFailure
import app.network2.PassengerService
import app.network2.foldResult
import app.network2.logError
import app.result.Result
import app.result.success
import app.status.Status

class MarketingUpdateAction(
    private val iokiService: PassengerService,
    private val marketingManager: ConsentManager,
) : FlagTask {
    override suspend fun runFlagTask(flag: Boolean): Result<Unit, Status> =
        fetchMarketingStatus(flag).foldResult(
            onSuccess = { applyMarketingResponse(flag, it) },
            onApiError = { handleMarketingError(it) },
            onConnectivityError = { handleOptIn(it) },
            onGenericError = { handleOptOut(it) },
        )

    private suspend fun fetchMarketingStatus(flag: Boolean) = if (flag) {
        iokiService.fetchClientInfo2()
    } else {
        iokiService.fetchCurrentUser()
    }

    private fun applyMarketingResponse(flag: Boolean, response: ApiMarketingResponse): Result<Unit, Status> {
        // The response body is not read, because the flag alone decides between start and stop.
        // Consent therefore changes only after the server call succeeds.
        if (flag) marketingManager.start() else marketingManager.stop()
        return Unit.success()
    }

    private fun handleMarketingError(failure: ApiFailure.HttpFailure): Result<Unit, Status> {
        logError(failure) { marketingErrorMessage() }
        return Status.factory.unexpectedError()
    }

    private fun marketingErrorMessage(): String = "error while updating marketing"

    /**
     * Connectivity problems are logged only as warnings and yield a connectivity error, while the
     * HTTP and generic cases both yield unexpectedError.
     */
    private fun handleOptIn(failure: ApiFailure.ConnectivityFailure): Result<Unit, Status> {
        logWarning(failure.error)
        return Status.factory.connectivityError()
    }

    private fun handleOptOut(failure: ApiFailure.GenericFailure): Result<Unit, Status> {
        logError(failure.error)
        return Status.factory.unexpectedError()
    }
}
