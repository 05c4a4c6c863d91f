package geocoding

import app.result.Result
import app.status.Status
import app.storage2.Session

/**
 * Fetches a new geocoding session from the server.
 */
internal fun interface GetGeocodingSessionAction {
    suspend operator fun invoke(): Result<Session, Status>
}
