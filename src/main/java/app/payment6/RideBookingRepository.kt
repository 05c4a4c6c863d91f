/*
 * Books seats on a ride through RideService and reports the outcome as Result<Unit, Status> for
 * the PaymentSubmitter contract. submitPayment either books directly or, when a payment method is
 * given, passes purchaseAction a factory that books on Dispatchers.IO as a Single, then maps the
 * PurchaseResult back. executeBooking passes the seat count and a ride reload to Retryable.retry
 * before calling createBooking, which turns each API outcome into a Status.
 */
package app.payment6

import api.models.BookingRequest
import app.balance.PaymentMethod
import app.net.logError
import app.net.parseErrorCode
import app.net.unwrap
import app.net.Retryable
import app.payment.toPaymentMethodRef
import app.result.Result
import app.result.failure
import app.result.success
import network.RideService
import app.status.Status
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import logging.LogLevel
import logging.Logger

class RideBookingRepository(private val purchaseAction: PurchaseAction, private val rideService: RideService) :
  PaymentSubmitter {

  /**
   * Maps each outcome of the call through unwrap: success becomes Unit, connectivity errors become
   * a connectivity Status, and generic errors become unknown. Other API errors become a Status
   * built from the parsed error code, or unknown when no code parses.
   */
  private suspend fun createBooking(rideId: String, request: BookingRequest): Result<Unit, Status> =
    rideService.createBooking(rideId, request).unwrap(
      onSuccess = { success(Unit) },
      onApiError = { error ->
        if (error.statusCode == 409) {
          // A 409 is thrown instead of returned, so it is not logged and does not become a failure
          // result; it propagates out of createBooking to the Retryable.retry call in
          // executeBooking.
          throw Retryable.ConflictException
        }

        logError(error) { bookingFailureMessage() }
        error.parseErrorCode()?.let { Status.factory.fromText(it) } ?: Status.factory.unknown()
      },
      onConnectivityError = { error ->
        if (Logger.isEnabled(LogLevel.WARN)) {
          Logger.warn(this, "Failed to create booking. Connectivity error", error.throwable)
        }
        Status.factory.connectivity()
      },
      onGenericError = { error ->
        if (Logger.isEnabled(LogLevel.ERROR)) {
          Logger.error(this, "Failed to create booking", error.throwable)
        }
        Status.factory.unknown()
      },
    )

  private fun bookingFailureMessage(): String = "Failed to create booking"

  // Starts from the seat count, reloads the ride, then books; any thrown error maps to an unknown failure.
  private suspend fun executeBooking(
    rideId: String,
    seats: Int,
    fareId: String?,
    paymentMethod: PaymentMethod?,
    requestId: String?,
  ): Result<Unit, Status> = Retryable.retry(
    { success(seats) },
    { RideLoader.loadRide(rideService, rideId) },
    { result: Result<Int, Status> ->
      when (result) {
        is Result.Failure -> failure(result.error)
        is Result.Success -> createBooking(
          rideId = rideId,
          request = BookingRequest(
            seats = result.data,
            swipeFareId = fareId,
            paymentMethod = paymentMethod?.let { it.toPaymentMethodRef() },
            requestId = requestId,
          ),
        )
      }
    },
    { Status.factory.unknown() },
  )

  private fun bookRideInBackground(
    seats: Int,
    fareId: String?,
    rideId: String,
    paymentMethod: PaymentMethod?,
    requestId: String?,
  ): Single<PurchaseResult> =
    rxSingle(Dispatchers.IO) {
      // Only the failure message is carried on as message; errorCodes is always empty.
      when (val result = executeBooking(rideId, seats, fareId, paymentMethod, requestId)) {
        is Result.Failure -> PurchaseResult.UnknownError(
          message = result.error.message,
          errorCodes = emptyList(),
        )

        is Result.Success -> PurchaseResult.Success(Unit)
      }
    }

  override suspend fun submitPayment(
    rideId: String,
    fareId: String?,
    seats: Int,
    paymentMethod: PaymentMethod?,
  ): Result<Unit, Status> {
    // With no payment method, the booking runs in the caller's coroutine, skips purchaseAction and
    // sends no requestId.
    if (paymentMethod == null) {
      return executeBooking(rideId, seats, fareId, null, null)
    }

    // purchaseAction supplies the requestId to the booking factory. A failure's message is turned
    // back into a Status via fromText, so a failure with no message ends as unknown.
    return when (val result = purchaseAction(paymentMethod) { requestId ->
      bookRideInBackground(seats, fareId, rideId, paymentMethod, requestId)
    }.await()) {
      PurchaseResult.ConnectivityError -> Status.factory.connectivity()
      is PurchaseResult.Success -> success(Unit)
      is PurchaseResult.UnknownError -> result.message?.let { Status.factory.fromText(it) } ?: Status.factory.unknown()
    }
  }
}
