/*
 * Loads the selected product and opens a geocoding session for it, returning the session's id and
 * token or a Status. The selected product is read once from the action's flow, and a failure there
 * is passed straight through. Otherwise the product id goes into a session request, and four
 * private mappers fold its outcome into a session or a Status.
 */
package geocoding

import api.models.GeocodingSessionRequest
import api.models.GeocodingSessionResponse
import api.response.RequestError
import app.geocoding.GeocodingService
import app.net.fold
import app.net.logError
import app.net.parseErrorCode
import app.result.Result
import app.selectedproduct.GetSelectedProductAction
import app.status.Status
import app.storage2.GeocodingSession
import kotlinx.coroutines.flow.first

public class GeocodedProductLoader(
    private val geocodingService: GeocodingService,
    private val getSelectedProductAction: GetSelectedProductAction,
) : EditNameHostViewModel {
    public override suspend fun loadGeocodedProduct(): Result<GeocodingSession, Status> {
        // first() takes only the flow's first emission, so later product changes don't affect this
        // call.
        return when (val selectedProductResult = getSelectedProductAction.invoke().first()) {
            is Result.Failure -> selectedProductResult
            is Result.Success -> {
                val selectedProduct = selectedProductResult.data

                val result = geocodingService.createSession(
                    GeocodingSessionRequest(
                        productId = selectedProduct.id,
                    ),
                )

                result.fold(
                    ::toLocation,
                    ::mapApiError,
                    ::mapEmpty,
                    ::mapFailure,
                )
            }
        }
    }

    private fun toLocation(it: GeocodingSessionResponse) =
        GeocodingSession(it.id, it.token)

    private fun mapApiError(apiError: RequestError.ApiError): Status {
        logError(apiError) { "Failed to get GeocodingSession result" }
        // An error code that can't be parsed falls back to Status.Unknown.
        return apiError.parseErrorCode()?.let { Status.Known(it) } ?: Status.Unknown
    }

    private fun mapEmpty(it: RequestError.ConnectivityError) =
        Status.Connectivity

    private fun mapFailure(it: RequestError.GenericError) =
        Status.Unknown
}
