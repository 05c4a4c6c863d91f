package app.di5

/**
 * Asks the ride status knot to open the ticket of the current purchase.
 */
data object TicketDataRequested
