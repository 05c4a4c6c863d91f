/*
 * Checks a product by loading its ride, reading the ride's payment method and asking the offer
 * quoter for a quote with the passengers and counts. The awaited quote is mapped onto the
 * validation results, with payment error codes turned into a payment-method failure. Any other
 * exception becomes a generic error.
 */
package app.ride.inquiry

import api.models.Ride
import app.display.Passenger
import app.display.toRideSummary
import app.payment.toDomain
import app.payment6.OfferQuoter
import app.payment6.PurchaseResult
import app.ride.inquiry.ValidationService.ValidationResult
import app.ride2.RideRepository
import app.ride2.RideRepository.RideResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx3.await

class ValidationServiceImpl(
    private val purchaseAdditionalPassengersAction: OfferQuoter,
    private val getRideAction: RideRepository,
) : ValidationService {

    override suspend fun validate(
        productId: String,
        passengers: List<Passenger>,
        adultCount: Int,
        childCount: Int
    ): ValidationResult = coroutineScope {
        // CancellationException is caught and rethrown before the broad Exception catch, so a
        // cancelled coroutine still cancels instead of being reported as GenericError.
        try {
            // Get ride details to access payment method
            val rideResult = getRideAction.loadRide(productId)
            // Any ride result besides ConnectivityError and Success maps to a GenericError with no
            // message.
            when (rideResult) {
                // A connectivity failure while loading the ride becomes ConnectivityError.
                RideResult.ConnectivityError -> ValidationResult.ConnectivityError
                is RideResult.Success -> {
                    // Map payment method if available
                    val paymentIdentifier = rideResult.ride.paymentMethod?.let { 
                        // A ride without a payment method passes null to the quoter.
                        it.toDomain()
                    }
                    
                    // Convert passengers for the purchase request
                    val additionalPassengers = passengers.map { it.toRideSummary() }
                    
                    // Purchase additional passengers
                    val result = purchaseAdditionalPassengersAction.quoteOffer(
                        paymentMethod = paymentIdentifier,
                        productId = productId,
                        additionalPassengers = additionalPassengers,
                        adult = adultCount,
                        children = childCount
                    ).await()
                    
                    // If the success value is not a Ride, the cast throws, and the outer catch
                    // returns GenericError.
                    when (result) {
                        is PurchaseResult.Success -> ValidationResult.Success(result.value as Ride)
                        is PurchaseResult.ConnectivityError -> ValidationResult.ConnectivityError
                        is PurchaseResult.UnknownError -> {
                            // One matching code is enough: codes ["timeout",
                            // "payment_reservation_failed"] give PaymentMethodRequiredError.
                            if (PaymentErrorChecker.isPaymentRequired(result.errorCodes)) {
                                ValidationResult.PaymentMethodRequiredError
                            } else {
                                // Only this branch passes the quoter's message on.
                                ValidationResult.GenericError(result.message)
                            }
                        }
                    }
                }
                else -> ValidationResult.GenericError()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ValidationResult.GenericError()
        }
    }
}
