/*
 * Redeems a referral code by passing it to the passenger service's personal discount fetch and
 * folding the outcome into a Result. Each ApiResult branch has its own handler that logs and picks
 * a RedeemResult. Only success yields Unit, and only an HTTP failure for which isInvalidCode holds
 * yields InvalidCode.
 */
package referral

import app.network2.ApiResult
import app.network2.PassengerService
import app.network2.foldResult
import app.result.Result
import app.result.failure
import app.result.success
import logging.LogLevel
import logging.logError
import logging.logWarning
import logging.Logger

internal class ReferralRedeemHandler(
    private val iokiService: PassengerService
) : RedeemReferralCodeAction {
    /**
     * The mapping is as follows: success goes to Unit, an HTTP failure to InvalidCode or General,
     * connectivity and generic failures to General, and an intercepted failure to Interrupted.
     */
    override suspend fun invoke(code: String): Result<Unit, RedeemReferralCodeAction.RedeemResult> =
        iokiService.fetchPersonalDiscount(code).foldResult(
            onSuccess = { onSuccess() },
            onApiError = { onGeneralError(it) },
            onConnectivityError = { onInterrupted(it) },
            onGenericError = { onInvalidCode(it) },
            onIntercepted = { onRedeemError(it) }
        )

    private fun onSuccess(): Result<Unit, RedeemReferralCodeAction.RedeemResult> {
        return Unit.success()
    }

    private fun onGeneralError(
        error: ApiResult.ApiFailure.HttpFailure
    ): Result<Unit, RedeemReferralCodeAction.RedeemResult> {
        // Both branches log only when their level is loggable, and the message carries no error
        // details.
        return if (error.isInvalidCode()) {
            if (Logger.isLoggable(LogLevel.WARN)) {
                Logger.warn(this, "Redeeming code was invalid", null)
            }
            RedeemReferralCodeAction.RedeemResult.InvalidCode.failure()
        } else {
            if (Logger.isLoggable(LogLevel.ERROR)) {
                Logger.error(this, "error on redeeming referral code", null)
            }
            RedeemReferralCodeAction.RedeemResult.General.failure()
        }
    }

    private fun onInterrupted(
        error: ApiResult.ApiFailure.ConnectivityFailure
    ): Result<Unit, RedeemReferralCodeAction.RedeemResult> {
        // The connectivity error is logged as a warning before General is returned.
        logWarning(error.error)
        return RedeemReferralCodeAction.RedeemResult.General.failure()
    }

    private fun onInvalidCode(
        error: ApiResult.ApiFailure.GenericFailure
    ): Result<Unit, RedeemReferralCodeAction.RedeemResult> {
        // Logs the generic failure's error at error level before returning General.
        logError(error.error)
        return RedeemReferralCodeAction.RedeemResult.General.failure()
    }

    private fun onRedeemError(
        error: ApiResult.ApiFailure.HttpFailure.InterceptedFailure
    ): Result<Unit, RedeemReferralCodeAction.RedeemResult> {
        // The warning is written only if WARN is loggable, and Interrupted is returned either way.
        if (Logger.isLoggable(LogLevel.WARN)) {
            Logger.warn(this, "error on redeeming referral code", null)
        }
        return RedeemReferralCodeAction.RedeemResult.Interrupted.failure()
    }
}
