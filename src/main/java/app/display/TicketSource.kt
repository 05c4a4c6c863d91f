/*
 * Models where a ticket is found: a single web link, or mobile tickets per passenger with a
 * fallback URL, each mapped onto the RouteTarget shapes (Direct for one link, Choice with Entry
 * items) so routing code can handle both alike.
 */
package app.display

sealed interface TicketSource : RouteTarget {

    data class WebTicket(val url: String) : TicketSource, RouteTarget.Direct {
        override val link get() = url
    }

    data class MobileTickets(
        val fallbackUrl: String,
        val tickets: List<PassengerTicket>
    ) : TicketSource, RouteTarget.Choice {
        override val rideId get() = fallbackUrl
        override val entries get() = tickets

        data class PassengerTicket(
            val passengerName: String,
            val ticketIdent: TicketIdent,
            val ticketIssuer: String?
        ) : RouteTarget.Entry {
            override val label get() = passengerName
            override val appId get() = ticketIdent
            /**
             * ticketIssuer is nullable, so an entry may have no link.
             */
            override val link get() = ticketIssuer
        }
    }
}
