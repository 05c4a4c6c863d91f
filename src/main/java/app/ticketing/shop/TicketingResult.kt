/*
 * Outcome of one page request: the converted products and whether it was the last page, or a
 * displayable error.
 */
package app.ticketing.shop

import app.text.TextRef
import app.ticketing.TicketingProduct

sealed interface TicketingResult {

    data class Success(
        val ticketingProducts: List<TicketingProduct>,
        val lastPage: Boolean
    ) : TicketingResult

    data class Error(val message: TextRef) : TicketingResult
}
