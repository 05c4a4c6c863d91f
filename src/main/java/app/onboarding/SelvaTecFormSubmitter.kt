/*
 * Submits a filled form to the passenger service and folds the call's outcome into a
 * SelvaTecResult. AccountRequestMapper builds the request, then foldResult dispatches on the
 * outcome kind to one of four handlers. Success carries the returned url, while HTTP, connectivity
 * and generic failures each become a Failure holding a user-facing TextRef.
 */
package app.onboarding

import app.network2.ApiResult
import app.onboarding.SubmitSelvaTecFormAction.SelvaTecForm
import app.onboarding.SubmitSelvaTecFormAction.SelvaTecResult
import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.logError
import app.resources.AppResourceIds
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiSelvaTecUrlResponse
import logging.logError

class SelvaTecFormSubmitter(
    private val iokiService: PassengerService
) : SubmitSelvaTecFormAction {

    override suspend operator fun invoke(form: SelvaTecForm): SelvaTecResult {
        val request = AccountRequestMapper.toRequest(form)
        // Each outcome kind maps to a SelvaTecResult, so failures never escape as exceptions.
        return iokiService.createSelvaTecAccount(request).foldResult(
            ::mapSuccess,
            ::mapFailure,
            ::mapNoConnection,
            ::mapProblem
        )
    }

    private fun mapSuccess(it: ApiSelvaTecUrlResponse) = SelvaTecResult.Success(it.url)

    private fun mapFailure(it: ApiResult.ApiFailure.HttpFailure): SelvaTecResult {
        logError(it) { "Failure when submitting SelvaTec customer form" }

        // The first server error code is used when present; otherwise the generic error message
        // resource.
        val message = it.firstErrorCode() ?: TextRef.ofResource(AppResourceIds.genericErrorMessage)
        return SelvaTecResult.Failure(message)
    }

    /**
     * Not logged, unlike the HTTP and generic failure kinds.
     */
    private fun mapNoConnection(it: ApiResult.ApiFailure.ConnectivityFailure): SelvaTecResult {
        return SelvaTecResult.Failure(TextRef.ofResource(AppResourceIds.noConnectionMessage))
    }

    private fun mapProblem(it: ApiResult.ApiFailure.GenericFailure): SelvaTecResult {
        logError(it.error)
        return SelvaTecResult.Failure(TextRef.ofResource(AppResourceIds.genericErrorMessage))
    }
}
