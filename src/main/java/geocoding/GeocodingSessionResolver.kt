/*
 * Checks the currently stored geocoding session with the service and reports only whether it is
 * still accepted, returning Unit on success. Each failure kind becomes a Status failure: both API
 * error shapes go through toStatusFailure, and connectivity and generic errors go through the
 * matching Status.factory calls.
 */
package geocoding

import api.response.RequestError
import app.geocoding.GeocodingService
import app.result.Result
import app.status.Status
import app.storage2.GeocodingSessionRepository

public class GeocodingSessionResolver(
    private val geocodingService: GeocodingService,
    private val geocodingSessionRepository: GeocodingSessionRepository,
) : RideMode {
    public override suspend fun resolveSession(): Result<Unit, Status> {
        val geocodeSession = geocodingSessionRepository.currentSession()

        val result = geocodingService.checkSession(geocodeSession)

        return when (result) {
            is Result.Failure -> when (val originalApiError = result.error) {
                is RequestError.ApiError.ApiErrorResponse,
                is RequestError.ApiError.BootstrapV2HttpError,
                -> originalApiError.toStatusFailure()

                is RequestError.ConnectivityError ->
                    Status.factory.connectivityFailure()

                is RequestError.GenericError ->
                    Status.factory.unknownFailure()
            }

            is Result.Success -> {
                // The service's success payload is dropped; callers only learn that the check
                // passed.
                Result.Success(Unit)
            }
        }
    }
}
