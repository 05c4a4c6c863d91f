/*
 * Loads discounts from the payment service and turns the outcome into either formatted output or a
 * Status. getDiscounts() goes to fold with four handlers, each matched by parameter type. The
 * discount list goes to lanroDexFormatter. An API error, a connectivity error and a generic error
 * each become a Status after being logged.
 */
package app.payment4

import api.models.Discount as PersonalDiscount
import api.response.RequestError.ApiError
import api.response.RequestError.ConnectivityError
import api.response.RequestError.GenericError
import app.net.fold
import app.net.logError
import app.net.parseErrorCode
import app.payment6.LanroDexFormatter
import network.GetPaymentService
import app.status.Status
import app.status.Status.Connectivity
import app.status.Status.Known
import app.status.Status.Unknown
import logging.logError
import logging.logWarning

class LanroDexLoader(
  private val paymentService: GetPaymentService,
  private val lanroDexFormatter: LanroDexFormatter
) : PaymentMethodLoader {

  override suspend fun load() = paymentService.getDiscounts().fold(
    ::formatLanroDex,
    ::mapDiscountsState,
    ::handlePassEvent,
    ::handleSelvaTecAccountEvent
  )

  /**
   * All formatting is delegated to lanroDexFormatter.
   */
  private fun formatLanroDex(discounts: List<PersonalDiscount>) = formatDiscounts(discounts)

  private fun formatDiscounts(it: List<PersonalDiscount>) =
    lanroDexFormatter.format(it)

  private fun mapDiscountsState(it: ApiError): Status {
    logError(it) { errorMessage() }

    // An API error with a parseable code becomes Known wrapping that code; when parseErrorCode
    // yields null the status falls back to Unknown.
    return it.parseErrorCode()?.let(::Known) ?: Unknown
  }

  private fun errorMessage() = "error on loading MyLanroDex"

  /**
   * A connectivity error is logged only as a warning and maps to Connectivity.
   */
  private fun handlePassEvent(it: ConnectivityError): Status {
    logWarning(it.throwable)
    return Connectivity
  }

  private fun handleSelvaTecAccountEvent(it: GenericError): Status {
    logError(it.throwable)
    return Unknown
  }
}
