package app.destination

import app.route.RouteArgs
import app.ticket.Ticket

/**
 * The ticket page that [args] names.
 */
fun RouteDestination(args: RouteArgs): Destination = when (args) {
    is RouteArgs.Link -> TicketItem(Ticket.WebTicket(args.url))
}
