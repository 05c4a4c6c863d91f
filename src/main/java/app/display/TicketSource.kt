package app.display

/**
 * Either one web link, or per-passenger mobile tickets with a fallback link.
 */
sealed interface TicketSource {

    data class WebTicket(val url: String) : TicketSource

    data class MobileTickets(
        val fallbackUrl: String,
        val tickets: List<PassengerTicket>
    ) : TicketSource {
        data class PassengerTicket(
            val passengerName: String,
            val ticketIdent: TicketIdent,
            val ticketIssuer: String?
        )
    }
}
