/*
 * Turns a place ID into an address location with a geocoding session token. Retryable.retry gets
 * the token from the session repository and passes it to fetchPlaceDetails. The service result is
 * folded into a mapped place, an API-error Status, Status.Connectivity or Status.Unknown. An
 * onError from the retry becomes the fallback error model.
 */
package app.places

import api.models.GetPrivacyPolicyAction
import api.models.PaymentsDataSource
import api.response.RequestError
import app.geocoding.GeocodingService
import app.net.fold
import app.net.logError
import app.net.parseErrorCode
import app.net.Retryable
import app.poi.PoiLocation
import app.result.Result
import app.status.Status
import app.storage2.GeocodingSessionRepository

class PlaceDetailsRepository(
    private val geocodingSessionRepository: GeocodingSessionRepository,
    private val geocodingService: GeocodingService,
) : ParamFactory {

    override suspend operator fun invoke(placeId: String): Result<PoiLocation.AddressLocation, Status> =
        Retryable.retry(
            block = { geocodingSessionRepository.fetchSession() },
            retryBlock = { geocodingSessionRepository.fetchSession() },
            transform = { sessionToken -> fetchPlaceDetails(placeId, sessionToken) },
            onError = { _ -> Status.ErrorModelHolder.fallback() }
        )

    /**
     * Resolves the place details through the geocoding service using the given session token.
     */
    private suspend fun fetchPlaceDetails(placeId: String, sessionToken: String) =
        geocodingService.getPlaceDetails(sessionToken, PaymentsDataSource(placeId)).fold(
            ::mapToPlace,
            { apiError -> mapApiError(apiError, placeId) },
            { connectivityResult() },
            { unknownResult() },
        )

    private fun mapToPlace(it: GetPrivacyPolicyAction): PoiLocation.AddressLocation =
        PlaceMapper.toPlace(it)

    private fun mapApiError(
        apiError: RequestError.ApiError,
        placeId: String,
    ): Status {
        // Every API error is logged first, including the 422 case handled below.
        logError(apiError) { failureMessage(placeId) }

        // The session was rejected: drop it so the retry starts with a fresh one
        if (apiError.statusCode == 422) {
            geocodingSessionRepository.clear()
            // The exception leaves mapApiError without returning a Status, so a rejected session
            // produces no Status here.
            throw Retryable.ConflictException
        }

        // If parseErrorCode returns null, the result is Status.Unknown; otherwise the code is
        // wrapped in Status.Known.
        return apiError.parseErrorCode()
            ?.let { Status.Known(it) }
            ?: Status.Unknown
    }

    private fun failureMessage(placeId: String): String =
        "Failed to resolve place details for ID: $placeId"

    private fun connectivityResult(): Status =
        Status.Connectivity

    private fun unknownResult(): Status =
        Status.Unknown
}
