package geocoding

import api.response.RequestError
import app.net.parseErrorCode
import app.result.Result
import app.status.Status
import app.storage2.GeocodingSession
import app.storage2.SessionRepository

/**
 * Checks with the server that the current geocoding session is still open (implemented by GeocodingSessionResolver).
 */
fun interface RideMode {
    suspend fun resolveSession(): Result<Unit, Status>
}

/**
 * Opens a geocoding session for the selected product (implemented by GeocodedProductLoader).
 */
fun interface EditNameHostViewModel {
    suspend fun loadGeocodedProduct(): Result<GeocodingSession, Status>
}

/**
 * The stored session, as the session check sends it. The store keeps only the session's id (all the check
 * sends), so the token is left empty.
 */
internal suspend fun SessionRepository.currentSession(): GeocodingSession = GeocodingSession(getSession(), "")

/**
 * The server's message as a failed Status; an error code that can't be parsed becomes Status.Unknown.
 */
internal fun RequestError.ApiError.toStatusFailure(): Result.Failure<Status> =
    Result.Failure(parseErrorCode()?.let(Status::Known) ?: Status.Unknown)
