/*
 * Declares a suspending check of a product against passengers and adult and child counts. Its
 * outcome is one of four closed kinds: a ride, or a connectivity, payment-method or generic
 * failure.
 */
package app.ride.inquiry

import api.models.Ride
import app.display.Passenger
import app.text.TextRef

interface ValidationService {
    sealed interface ValidationResult {
        data object ConnectivityError : ValidationResult
        /**
         * The message defaults to null when no text is given.
         */
        data class GenericError(val message: TextRef? = null) : ValidationResult
        data object PaymentMethodRequiredError : ValidationResult
        data class Success(val ride: Ride) : ValidationResult
    }
    
    suspend fun validate(
        productId: String,
        passengers: List<Passenger>,
        adultCount: Int,
        childCount: Int
    ): ValidationResult
}
