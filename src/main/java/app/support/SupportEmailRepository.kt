/*
 * Fetches client info from the passenger service and turns it into a support email result.
 * foldResult routes the API outcome to one of four handlers: a success mapper that checks the
 * email is present, and one handler each for HTTP, connectivity and generic failures. Only
 * connectivity failures become ConnectivityError and are logged as warnings, while every other
 * failure logs an error and becomes Failure.
 */
package app.support

import app.network2.ApiResult.ApiFailure
import app.network2.PassengerService
import app.network2.foldResult
import app.network2.logError
import com.dormeria.lib.api.v1.models.ApiClientInfoResponse
import logging.Logger
import logging.logError
import logging.logWarning

internal class SupportEmailRepository(
    private val iokiService: PassengerService
) : SupportEmailProvider {
    override suspend fun fetchSupportEmail(): SupportEmailProvider.SupportEmailResult {
        return iokiService.fetchClientInfo()
            .foldResult(
                ::toSupportEmailResult,
                ::handleHttpFailure,
                ::handleConnectivityFailure,
                ::handleGenericFailure,
            )
    }

    private fun toSupportEmailResult(
        it: ApiClientInfoResponse
    ): SupportEmailProvider.SupportEmailResult {
        val supportEmail = it.supportEmail
        // A null, empty or whitespace-only address counts as missing, so Success never carries a
        // blank email.
        if (supportEmail.isNullOrBlank()) {
            logError { "Support Email is missing for this product" }
            return SupportEmailProvider.SupportEmailResult.Failure
        }

        return SupportEmailProvider.SupportEmailResult.Success(supportEmail)
    }

    private fun handleHttpFailure(
        it: ApiFailure.HttpFailure
    ): SupportEmailProvider.SupportEmailResult {
        logError(it) { "error while getting support email" }
        return SupportEmailProvider.SupportEmailResult.Failure
    }

    private fun handleConnectivityFailure(
        it: ApiFailure.ConnectivityFailure
    ): SupportEmailProvider.SupportEmailResult {
        // Connectivity problems are logged only as warnings and kept as a separate result from
        // other failures.
        logWarning(it.error)
        return SupportEmailProvider.SupportEmailResult.ConnectivityError
    }

    private fun handleGenericFailure(
        it: ApiFailure.GenericFailure
    ): SupportEmailProvider.SupportEmailResult {
        logError(it.error)
        return SupportEmailProvider.SupportEmailResult.Failure
    }
}
