package app.ticketing.shop

import app.result.Result
import app.status.Status
import app.ticketing.TicketValue

/**
 * Loads the ticket shop's configuration options.
 */
interface Transformer {
    suspend fun transform(): Result<List<TicketValue>, Status>
}
