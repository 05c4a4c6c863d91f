/*
 * Fetches credit packages from the payment service and folds the outcome into a price summary or
 * an error Status. On success the package list goes to PriceSummaryFactory.summarize. An API error
 * is logged and becomes Known with its parsed code, or Unknown when none parses. A connectivity
 * error is logged as a warning and becomes Connectivity. A generic error is logged and becomes
 * Unknown.
 */
package app.payment4

import api.models.ApiPaymentCredit as CreditPackage
import api.response.RequestError.ApiError
import api.response.RequestError.ConnectivityError
import api.response.RequestError.GenericError
import app.net.fold
import app.net.logError
import app.net.parseErrorCode
import app.payment4.PriceSummaryFactory.summarize
import network.GetPaymentService
import app.status.Status
import app.status.Status.Connectivity
import app.status.Status.Known
import app.status.Status.Unknown
import logging.logError
import logging.logWarning

class PaymentsLoader(private val paymentService: GetPaymentService) : PaymentMethodFetcher {

  override suspend fun fetch() =
    paymentService.get().fold(
      ::formatCreditPackages,
      ::mapDiscountsState,
      ::handlePassEvent,
      ::handleSelvaTecAccountEvent,
    )

  private fun formatCreditPackages(creditPackages: List<CreditPackage>) =
    summarize(creditPackages)

  private fun mapDiscountsState(it: ApiError): Status {
    logError(it) { errorMessage() }

    return it.parseErrorCode()?.let(::Known) ?: Unknown
  }

  private fun errorMessage() = "error on loading MyLanroDex"

  private fun handlePassEvent(it: ConnectivityError): Status {
    logWarning(it.throwable)
    return Connectivity
  }

  private fun handleSelvaTecAccountEvent(it: GenericError): Status {
    logError(it.throwable)
    return Unknown
  }
}
