/*
 * Reads the points of interest for the currently selected product. It takes the first emission of
 * the selected-product flow and fetches venues only when that product has them enabled. The venues
 * are then mapped to points of interest, and only those whose productId matches the product are
 * kept. Every failure, whether in the product lookup or in the venue fetch, yields an empty list
 * rather than an exception.
 */
package app.booking

import api.models.Venue
import app.net.logError
import app.net.unwrap
import app.poi.PointOfInterest
import app.result.Result
import app.selectedproduct.GetSelectedProductAction
import api.response.RequestError
import kotlinx.coroutines.flow.first
import logging.LogLevel
import logging.Logger
import logging.logError
import logging.logWarning
import venues.VenuesService

internal class VenuesReader(
    private val venuesService: VenuesService,
    private val getSelectedProductAction: GetSelectedProductAction
) : SuspendReader<List<PointOfInterest>> {

    override suspend fun read(): List<PointOfInterest> {
        // Only the first value of the flow is used, so a later product change is picked up only on
        // the next read() call.
        val selectedProductResult = getSelectedProductAction().first()

        if (selectedProductResult is Result.Failure) {
            if (Logger.isEnabled(LogLevel.WARN))
                Logger.warn(this, "Can' get selected product.. Return empty list for POIs")
            return emptyList()
        }
        // The cast holds because the Failure branch above has already returned.
        val selectedProduct = (selectedProductResult as Result.Success).data

        // Venues are only fetched when the selected product enables them
        if (selectedProduct.features.venuesEnabled) {
            // unwrap routes each outcome to one handler, and every error handler logs or stays
            // silent and then returns an empty list, so the productId filter only ever trims
            // successfully mapped venues.
            return venuesService.fetchVenues().unwrap(
                    onSuccess = ::toPointsOfInterest,
                    onApiError = ::handleVenueError,
                    onConnectivityError = ::handleVenuesEmpty,
                    onGenericError = ::handleVenuesLoaded,
                    onIntercepted = ::handleVenuesUnavailable
            ).filter { it.productId == selectedProduct.id }
        } else
            return emptyList()
    }

    private fun toPointsOfInterest(venues: List<Venue>) = venues.map(PlaceMapper::toPlace)

    private fun handleVenueError(apiError: RequestError.ApiError): List<PointOfInterest> {
        logError(apiError) { "Error on loading PointOfInterests" }
        return emptyList()
    }

    private fun handleVenuesEmpty(apiSuccess: RequestError.ConnectivityError): List<PointOfInterest> {
        logWarning(apiSuccess.throwable)
        return emptyList()
    }

    private fun handleVenuesLoaded(apiException: RequestError.GenericError): List<PointOfInterest> {
        logError(apiException.throwable)
        return emptyList()
    }

    private fun handleVenuesUnavailable(bootstrapV2HttpError: RequestError.ApiError.BootstrapV2HttpError): List<PointOfInterest> {
        // no venues loaded
        return emptyList()
    }
}
