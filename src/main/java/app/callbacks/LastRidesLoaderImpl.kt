/*
 * Loads the first page of rides whose status is finished, caused a fee or cancelled by the
 * operator, and turns each ride's destination into a stop item for address search. fetchResults
 * calls the ride service once and passes the outcome through unwrap, whose lambdas map success and
 * each error kind to a SearchResult. No state is kept between calls.
 */
package app.callbacks

import app.net.logError
import app.net.unwrap
import api.response.RequestError
import logging.logError
import logging.logWarning
import api.models.Ride
import api.models.ApiRideFilterType
import network.RideService

internal class LastRidesLoaderImpl(
    private val rideService: RideService
) : AddressSearchApi {

    /**
     * Only page 0 is requested, so at most the first page of rides becomes results; an intercepted
     * BootstrapV2HttpError is reported the same as an API error.
     */
    override suspend fun fetchResults(): AddressSearchApi.SearchResult {
        return rideService.fetchRides(
            status = ApiRideFilterType.FINISHED_OR_CAUSED_FEE_OR_CANCELLED_BY_OPERATOR,
            page = 0
        ).unwrap(
            onSuccess = { it.toRideItems() },
            onApiError = { handleApiError(it) },
            onConnectivityError = { handleRidesEvent(it) },
            onGenericError = { handleOtherEvent(it) },
            onIntercepted = { handleRetryResult(it) }
        )
    }

    private fun List<Ride>.toRideItems(): AddressSearchApi.SearchResult {
        // Items keep the service's order, and an empty ride list gives Success with no items
        // rather than an error.
        return AddressSearchApi.SearchResult.Success(items = map { StopItem(it.destination.toPlace()) })
    }

    private fun handleApiError(apiError: RequestError.ApiError): AddressSearchApi.SearchResult {
        logError(apiError) { errorMessage() }
        return AddressSearchApi.SearchResult.ApiError
    }

    private fun errorMessage(): String {
        return "Error on loading last rides"
    }

    /**
     * Connectivity failures are logged only as warnings and reported as ConnectionError, so
     * callers can tell them apart from API and generic errors.
     */
    private fun handleRidesEvent(success: RequestError.ConnectivityError): AddressSearchApi.SearchResult {
        logWarning(success.throwable)
        return AddressSearchApi.SearchResult.ConnectionError
    }

    private fun handleOtherEvent(exception: RequestError.GenericError): AddressSearchApi.SearchResult {
        logError(exception.throwable)
        return AddressSearchApi.SearchResult.GenericError
    }

    private fun handleRetryResult(failure: RequestError.ApiError.BootstrapV2HttpError): AddressSearchApi.SearchResult {
        return AddressSearchApi.SearchResult.ApiError
    }
}
