package geocoding

import api.models.GeocodingSessionRequest
import app.net.fold
import app.result.Result
import app.selectedproduct.GetSelectedProductAction
import app.status.Status
import app.storage2.Session
import kotlinx.coroutines.flow.first
import network.GeocodingService
import kotlin.time.Instant

/**
 * Opens a geocoding session for the selected product. The server gives no expiry, so the
 * session counts as valid until it is cleared (the searches clear it when the server rejects it).
 */
internal class GeocodingSessionFetcher(
    private val geocodingService: GeocodingService,
    private val getSelectedProductAction: GetSelectedProductAction,
) : GetGeocodingSessionAction {

    override suspend fun invoke(): Result<Session, Status> {
        val product = when (val selected = getSelectedProductAction().first()) {
            is Result.Success -> selected.data
            is Result.Failure -> return selected
        }
        return geocodingService.createSession(GeocodingSessionRequest(product.id)).fold(
            onSuccess = { Session(it.id, Instant.DISTANT_FUTURE) },
            onApiError = { Status.Unknown },
            onConnectivityError = { Status.Connectivity },
            onGenericError = { Status.Unknown },
        )
    }
}
