/*
 * Submits a ride together with its payment data and returns the Ride taken from the response body.
 * A secure element is fetched only for PayPal, and a failed fetch ends the call before anything is
 * submitted. The submit runs through Retryable.executeWithRetry, which is given the fallback
 * status as its starting status, a reload of the ride's current status code, and the submit call
 * itself. The submit call puts the status it receives into the request.
 */
package app.payment6

import api.models.Ride
import api.models.SubmitRideRequest
import app.balance.PaymentMethod
import app.net.Retryable
import app.payment.toPaymentMethodRef
import app.result.Result
import app.ride2.RideRepository
import app.status.Status
import network.CurrentRideService

/**
 * Processes a ride payment
 * Retrieves Paypal secure element if required
 * Then submits the ride to the current ride service through [Retryable]
 * Returns the updated Ride
 */
internal class RidePaymentProcessor(
    private val getPaypalSecureElementAction: ValueProvider,
    private val currentRideService: CurrentRideService,
    private val getRideAction: RideRepository
) : SessionStore {

    private suspend fun resolveSecureElement(
        paymentMethod: PaymentMethod
    ): Result<String?, Status> {
        // Any other payment method succeeds with a null secure element, so the request is sent
        // without one.
        return if (paymentMethod is PaymentMethod.Paypal) {
            getPaypalSecureElementAction.fetchValue()
        } else {
            Result.Success(null)
        }
    }

    private suspend fun fetchRideStatus(
        rideId: String,
        fallbackStatus: Int
    ): Int {
        // Both error results fall back to the caller's status, so a reload that fails never fails
        // the call. For example, with fallbackStatus 3 and a ConnectivityError, the result is 3.
        return when (val result = getRideAction.loadRide(rideId)) {
            RideRepository.RideResult.ConnectivityError -> fallbackStatus
            is RideRepository.RideResult.Success -> result.ride.statusCode
            is RideRepository.RideResult.UnknownError -> fallbackStatus
        }
    }

    override suspend fun resolveRide(
        rideId: String,
        fallbackStatus: Int,
        paymentMethod: PaymentMethod
    ): Result<Ride, Status> {

        val secureElementResult = resolveSecureElement(paymentMethod)

        // A failed secure-element fetch is returned unchanged, so its Status reaches the caller
        // and no ride is submitted.
        if (secureElementResult is Result.Failure) {
            return secureElementResult
        }

        val secureElement = (secureElementResult as Result.Success<String?>).data

        // Each attempt receives a status from executeWithRetry and sends it in SubmitRideRequest.
        // A service Failure is turned into a Status by ApiErrorMapper. A thrown exception is
        // turned into Status.generic().
        return Retryable.executeWithRetry(
            initialStatus = { fallbackStatus },
            getCurrentStatus = {
                fetchRideStatus(rideId, fallbackStatus)
            },
            executeAction = { status ->
                // Update ride data
                when (val serviceResult =
                    currentRideService.submitRide(
                        rideId,
                        SubmitRideRequest(
                            status,
                            secureElement,
                            paymentMethod.toPaymentMethodRef()
                        )
                    )
                ) {
                    // Map error
                    is Result.Failure -> Result.Failure(
                        ApiErrorMapper.toStatus(serviceResult.error)
                    )

                    // Map success data
                    is Result.Success -> Result.Success(serviceResult.data.body)
                }
            },
            onActionFailure = { _: Throwable -> Status.generic() }
        )
    }
}
