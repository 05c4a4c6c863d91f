/*
 * Sends one promo code to the service for redemption and keeps only the outcome, turning a success
 * into Unit. An API error gives its first error code or the default message, a connectivity error
 * gives a pending status, and generic or intercepted errors give a generic error.
 */
package app.promo.redeem

import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.logError
import app.resources.AppResourceIds
import app.result.Result
import app.result.success
import app.status.Status
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiRedeemPromoCodeRequest
import logging.logError
import logging.logWarning

internal class PromoCodeRemoteRedeemer(
  private val iokiService: PassengerService,
) : PromoCodeRemoteRedeemUseCase {
  /**
   * The code string goes into the request unchanged; no trimming or empty check happens before the
   * call.
   */
  override suspend fun redeem(code: String): Result<Unit, Status> {
    return iokiService.redeemPromoCode(ApiRedeemPromoCodeRequest(code)).foldResult(
      onSuccess = {
        success(Unit)
      },
      onApiError = {
        logError(it) { "error on redeeming promo code" }
        val message = it.firstErrorCode()
          ?: TextRef.ofResource(AppResourceIds.defaultErrorMessage)
        Status.error(message)
      },
      onConnectivityError = {
        logWarning(it.error)
        Status.pending()
      },
      onGenericError = {
        logError(it.error)
        Status.genericError()
      },
      onIntercepted = {
        logError(it) { "error on redeeming promo code" }
        Status.genericError()
      },
    )
  }
}
