/*
 * Loads station points of interest for the currently selected product. It reads the first value of
 * the selected-product flow. It returns an empty list if that read fails or the product has
 * stations disabled. Otherwise it builds a stations request from the product's bounding box, when
 * there is one. Each active station in the response becomes a STATION point of interest tagged
 * with the product id, and every error path of the call yields an empty list.
 */
package app.booking

import api.models.ApiStationsRequest
import api.models.TripDetailsResponse
import app.convert.toBounds
import app.geo.GeoPoint
import app.net.logError
import app.net.unwrap
import app.poi.PointOfInterest
import app.poi.PointOfInterest.PoiAddress
import app.poi.PointOfInterest.PoiType
import app.result.Result
import app.selectedproduct.GetSelectedProductAction
import app.stations.StationsService
import kotlinx.coroutines.flow.first
import logging.LogLevel
import logging.Logger
import logging.logError
import logging.logWarning

class StationsLoader(
    private val getSelectedProductAction: GetSelectedProductAction,
    private val stationsService: StationsService,
) : SuspendUpdater {

    override suspend fun update(): List<PointOfInterest> {
        // first() suspends until the flow emits, then uses only that first value.
        val currentProduct = when (val selectedProductResult = getSelectedProductAction().first()) {
            is Result.Failure -> {
                if (Logger.isLoggable(LogLevel.WARN)) {
                    Logger.warn(this, "Can't get selected product id... Return no POIs...", null)
                }
                return emptyList()
            }
            is Result.Success -> selectedProductResult.data
        }

        val isEligibleProduct = currentProduct.stationsEnabled
        if (!isEligibleProduct) {
            return emptyList()
        }

        // A missing bounding box is only logged. The request is still sent, with all four
        // coordinate limits null.
        val bounds = currentProduct.boundingBox?.toBounds().also {
            if (it == null) {
                if (Logger.isLoggable(LogLevel.WARN)) {
                    Logger.warn(this, "Cannot find bounding box for product with id: ${currentProduct.id}", null)
                }
            }
        }

        // northEast holds the box's min corner and southWest its max corner; they fill the min and
        // max limits of the request below.
        val northEast = bounds?.min
        val southWest = bounds?.max

        val request = ApiStationsRequest(
            productId = currentProduct.id,
            currency = "",
            minLatitude = northEast?.latitude?.toFloat(),
            minLongitude = northEast?.longitude?.toFloat(),
            maxLatitude = southWest?.latitude?.toFloat(),
            maxLongitude = southWest?.longitude?.toFloat(),
        )
        // Inactive stations are dropped before mapping. API and generic errors are logged as
        // errors and connectivity errors as warnings. An intercepted response returns an empty
        // list without logging.
        return stationsService.fetchStations(request)
            .unwrap(
                onSuccess = { body ->
                    body.filter { station ->
                        station.isActive
                    }.map { station ->
                        station.toStation(productId = currentProduct.id)
                    }
                },
                onApiError = { error ->
                    logError(error) { "Error on loading stations" }
                    emptyList()
                },
                onConnectivityError = { error ->
                    logWarning(error.throwable)
                    emptyList()
                },
                onGenericError = { error ->
                    logError(error.throwable)
                    emptyList()
                },
                onIntercepted = { emptyList() },
            )
    }

    /**
     * Copies the id and position. Null address parts become empty strings, country is always
     * empty, and street is passed on unchanged.
     */
    private fun TripDetailsResponse.toStation(productId: String): PointOfInterest {
        return PointOfInterest(
            id = id,
            point = GeoPoint(
                latitude,
                longitude,
            ),
            address = PoiAddress(
                city = city.orEmpty(),
                number = number.orEmpty(),
                postalCode = postalCode.orEmpty(),
                country = "",
                street = street,
                firstName = firstName.orEmpty(),
                lastName = lastName.orEmpty(),
                companyName = companyName.orEmpty(),
            ),
            type = PoiType.STATION,
            productId = productId,
        )
    }
}
