/*
 * Builds the caller's promotion discounts from two service calls made in order. The first,
 * fetchReferralInfo, yields redeemed promo codes; if it fails, the failure is logged and turned
 * into null, so the second call still runs. The second, the service's fetchLanroDex, yields
 * personal discounts. Only that call's failures decide the returned Status: an API error gives its
 * first error code or the default message, a connectivity error gives pending, and other errors
 * give a generic error.
 */
package app.promo.redeem

import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.logError
import app.resources.AppResourceIds
import app.result.Result
import app.result.getOrNull
import app.result.success
import app.status.Status
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountResponse
import com.dormeria.lib.api.v1.models.ApiRedeemedPromoCodeResponse
import logging.logError
import logging.logWarning

internal class PromoCodeRedeemer(
  private val iokiService: PassengerService,
  private val formatPromoCodeAction: DiscountMapper,
) : PromoCodeRedeemUseCase {
  /**
   * If the first fetch fails, getOrNull gives null here, so discounts still load but every mapped
   * promotion gets a null url.
   */
  override suspend fun redeem(): Result<List<Discount.Promotion>, Status> {
    return fetchLanroDex()
      .getOrNull()
      .redeemAndMapResults()
  }

  /**
   * This is an extension on the nullable redeemed-code list, so the success lambda can read that
   * list as this while the second service call supplies the discounts.
   */
  private suspend fun List<ApiRedeemedPromoCodeResponse>?.redeemAndMapResults(): Result<List<Discount.Promotion>, Status> {
    return iokiService.fetchLanroDex().foldResult(
      onSuccess = { mapRedeemedPromotions(it) },
      onApiError = {
        this@PromoCodeRedeemer.logError(it) { "error on redeeming promo code" }
        val message = it.firstErrorCode()
          ?: TextRef.ofResource(AppResourceIds.defaultErrorMessage)
        Status.error(message)
      },
      onConnectivityError = {
        this@PromoCodeRedeemer.logWarning(it.error)
        Status.pending()
      },
      onGenericError = {
        this@PromoCodeRedeemer.logError(it.error)
        Status.genericError()
      },
    )
  }

  // Only promotion discounts are kept; each gets the value of its matching redeemed promo code, if any.
  private fun List<ApiRedeemedPromoCodeResponse>?.mapRedeemedPromotions(
    response: List<ApiPersonalDiscountResponse>,
  ) = success(
    response.filter { it.channel == ApiPersonalDiscountResponse.Channel.PROMOTION }
      .map {
        // Matching is by id. A discount with no code of equal id, or any discount when the list is
        // null, gets url null; with duplicate ids, find takes the first match.
        formatPromoCodeAction.map(promo = it, url = this?.find { promo -> promo.id == it.redeemedPromoCodeId }?.url)
      },
  )

  /**
   * Unlike redeemAndMapResults, this also handles onIntercepted, logging it and mapping it to a
   * generic error.
   */
  private suspend fun fetchLanroDex(): Result<List<ApiRedeemedPromoCodeResponse>, Status> {
    return iokiService.fetchReferralInfo().foldResult(
      onSuccess = { success(it) },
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
