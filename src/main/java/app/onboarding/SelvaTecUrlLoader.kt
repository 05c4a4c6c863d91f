/*
 * Requests a SelvaTec url for a payment type and returns it as a Result, with failures expressed
 * as Status errors. SelvaTecFormMapper turns the payment type into request parameters, and
 * foldResult picks one of four handlers by outcome kind. Every failure path logs before returning:
 * error level for null urls and generic failures, warn level for HTTP and connectivity failures.
 */
package app.onboarding

import app.network2.ApiResult
import app.onboarding.GetSelvaTecUrlAction.PaymentType as Params
import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.result.Result
import app.result.success
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiSelvaTecUrlResponse
import logging.Logger
import logging.logError

class SelvaTecUrlLoader(
    private val iokiService: PassengerService
) : GetSelvaTecUrlAction {

    override suspend operator fun invoke(params: Params): Result<String, Status> {
        val accountRequestParams = SelvaTecFormMapper.toAccountRequestParams(params)
        // Every outcome kind of the call maps to its own handler, and all four must return
        // Result<String, Status>.
        return iokiService.submitRequest(accountRequestParams).foldResult(
            ::mapUrlResponse,
            ::mapFailure,
            ::mapNoConnection,
            ::mapProblem
        )
    }

    /**
     * A response whose url is null still becomes an unknown-error Failure; apply only logs and
     * returns that same value.
     */
    private fun mapUrlResponse(it: ApiSelvaTecUrlResponse) =
        it.url
            ?.success()
            ?: Status.ErrorModelHolder.unknownError()
                .apply {
                    Logger.error(
                        this@SelvaTecUrlLoader,
                        "getSelvaTecUrl from backend sends us a nullable url! Stellwerk broken?"
                    )
                }

    private fun mapFailure(it: ApiResult.ApiFailure.HttpFailure): Result<String, Status> {
        Logger.warn(this, "Failure on getting SelvaTec url")
        // Uses the first error code as the message when one exists, else falls back to unknown
        // error.
        return it.firstErrorCode()
            ?.let { Status.ErrorModelHolder.withMessage(it) }
            ?: Status.ErrorModelHolder.unknownError()
    }

    private fun mapNoConnection(it: ApiResult.ApiFailure.ConnectivityFailure): Result<String, Status> {
        Logger.warn(this, "Could not load SelvaTec Url. No Connection.")
        return Status.ErrorModelHolder.noConnection()
    }

    private fun mapProblem(it: ApiResult.ApiFailure.GenericFailure): Result<String, Status> {
        logError(it.error)
        return Status.ErrorModelHolder.unknownError()
    }
}
