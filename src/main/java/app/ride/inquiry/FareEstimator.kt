/*
 * Asks the current-ride service for a fare estimate for a product and its passengers, and turns
 * the reply into a NewFare or a Status. Passengers are sent as ride summaries. Each failure
 * handler logs its error and maps it to a Status.
 */
package app.ride.inquiry

import api.models.ItemState
import app.balance.Money
import app.display.Passenger
import app.display.toRideSummary
import api.response.RequestError
import app.net.fold
import app.net.logError
import app.net.parseErrorCode
import network.CurrentRideService
import app.status.Status
import logging.logError
import logging.logWarning

class FareEstimator(
    private val currentRideService: CurrentRideService,
) : FareEstimation {

    /**
     * Each handler is picked by its parameter type: a success item, an API error, a connectivity
     * error or a generic error.
     */
    override suspend fun estimateFare(productId: String, passengers: List<Passenger>) =
        currentRideService.estimate(productId, passengers.map(Passenger::toRideSummary)).fold(
            ::mapEstimate,
            ::handleFailure,
            ::logFareWarning,
            ::logFareError
        )

    private fun mapEstimate(estimate: ItemState) =
        NewFare(Money(estimate.price.amount, estimate.price.currency), estimate.priceType == ItemState.PriceType.ESTIMATE)

    private fun handleFailure(error: RequestError.ApiError): Status {
        logError(error) { "Failed to calculate new fare" }
        // An API error with a parseable code becomes Status.Known with that code, and otherwise
        // Status.Unknown.
        return error.parseErrorCode()?.let(Status::Known) ?: Status.Unknown
    }

    private fun logFareWarning(error: RequestError.ConnectivityError): Status {
        // Connectivity failures log only a warning, while the other failure kinds log errors.
        logWarning(error.throwable) { "Failed to calculate new fare" }
        return Status.Connectivity
    }

    private fun logFareError(error: RequestError.GenericError): Status {
        logError(error.throwable) { "Failed to calculate new fare" }
        return Status.Unknown
    }
}
