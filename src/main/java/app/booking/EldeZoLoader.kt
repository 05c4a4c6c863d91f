/*
 * Requests an EldeZo for an id plus extra dates through EldeZoService and reduces the reply to
 * Success with the returned id, or Failure.
 */
package app.booking

import api.models.ApiEldeZoRequest
import network.EldeZoService
import app.net.unwrap
import app.booking.EldeZoSource.EldeZoResult

class EldeZoLoader(private val eldeZoService: EldeZoService) : EldeZoSource {

    override suspend fun fetchRides(
        eldeZoId: String,
        additionalDates: List<String>
    ): EldeZoResult {
        // All three error branches of unwrap collapse into the same Failure, so callers cannot
        // tell which kind of error occurred.
        return eldeZoService.fetchEldeZo(eldeZoId, ApiEldeZoRequest(additionalDates))
            .unwrap(
                { EldeZoResult.Success(it.eldeZoId) },
                { EldeZoResult.Failure },
                { EldeZoResult.Failure },
                { EldeZoResult.Failure })
    }
}
