/*
 * Loads saved venues for the selected product as point-of-interest items for favorites search, and
 * maps a saved place to an address location. fetchResults first reads the selected product; if
 * that lookup fails, it logs a warning and returns FavoritesError without any network call. If the
 * product's venues feature is off, it returns an empty success. Otherwise it fetches venues and
 * maps each outcome kind to a FavoritesResult, and connectivity failures are kept apart as
 * FavoritesConnectionError.
 */
package app.callbacks

import app.selectedproduct.GetSelectedProductAction
import app.net.logError
import app.net.unwrap
import app.geo.GeoPoint
import app.poi.PoiLocation
import app.result.Result
import com.dormeria.lib.api.v1.models.ApiProduct
import api.response.RequestError
import kotlinx.coroutines.flow.first
import logging.LogLevel
import logging.Logger
import logging.logError
import logging.logWarning
import model.SavedPlace
import services.VenuesService

internal class PointOfInterestsLoaderImpl(
    private val getSelectedProductAction: GetSelectedProductAction,
    private val venuesService: VenuesService
) : FavoritesSearchApi {

    override suspend fun fetchResults(): FavoritesSearchApi.FavoritesResult {
        // first() suspends until the flow emits once and uses only that value, so a later product
        // change does not affect this call.
        val selectedProduct = getSelectedProductAction().first()
        return when (selectedProduct) {
            is Result.Success -> {
                val product = selectedProduct.data
                if (product.features.venues) {
                    venuesService.fetchVenues()
                        .unwrap(
                            onSuccess = { it.toPointOfInterestItems(product) },
                            onApiError = { handleApiError(it) },
                            onGenericError = { handleOtherEvent(it) },
                            onConnectivityError = { handleSuccessEvent(it) },
                            onIntercepted = { handleRetryResult(it) }
                        )
                } else {
                    FavoritesSearchApi.FavoritesResult.FavoritesSuccess(items = emptyList())
                }
            }
            is Result.Failure -> {
                // The level check skips the warn call entirely when warnings are disabled.
                if (Logger.isEnabled(LogLevel.WARN)) {
                    Logger.warn(this, "Can't get selected product id...", null)
                }
                FavoritesSearchApi.FavoritesResult.FavoritesError
            }
        }
    }

    private fun List<SavedPlace>.toPointOfInterestItems(product: ApiProduct): FavoritesSearchApi.FavoritesResult {
        // Venues saved for other products are dropped by matching productId against the product's
        // id; if none match, the result is a success with an empty list.
        return this.filter { it.productId == product.id }
            .map { PointOfInterestItem(it.toPointOfInterest()) }
            .let { FavoritesSearchApi.FavoritesResult.FavoritesSuccess(items = it) }
    }

    private fun handleApiError(apiError: RequestError.ApiError): FavoritesSearchApi.FavoritesResult {
        logError(apiError) { errorMessage() }
        return FavoritesSearchApi.FavoritesResult.FavoritesError
    }

    private fun errorMessage(): String {
        return "Error on loading PointOfInterests"
    }

    /**
     * Connectivity problems are only warnings and get their own result, so the caller can treat
     * them apart from other failures.
     */
    private fun handleSuccessEvent(success: RequestError.ConnectivityError): FavoritesSearchApi.FavoritesResult {
        logWarning(success.throwable)
        return FavoritesSearchApi.FavoritesResult.FavoritesConnectionError
    }

    private fun handleOtherEvent(exception: RequestError.GenericError): FavoritesSearchApi.FavoritesResult {
        logError(exception.throwable)
        return FavoritesSearchApi.FavoritesResult.FavoritesError
    }

    private fun handleRetryResult(failure: RequestError.ApiError.BootstrapV2HttpError): FavoritesSearchApi.FavoritesResult {
        return FavoritesSearchApi.FavoritesResult.FavoritesError
    }
}

/**
 * The venue's address as a selectable location; a missing location name stays empty.
 */
internal fun SavedPlace.toPointOfInterest(): PoiLocation.AddressLocation = PoiLocation.AddressLocation(
    point = GeoPoint(latitude, longitude),
    locationName = locationName ?: "",
    streetName = streetName,
    streetNumber = streetNumber,
    postalCode = postalCode,
    city = city,
    county = county,
    country = country,
)
