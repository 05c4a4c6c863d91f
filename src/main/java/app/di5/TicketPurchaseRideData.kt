package app.di5

import api.models.ApiTicket
import app.display.RideStatus
import app.model.RideData
import app.model.RideState.ActivePurchaseState

/** The ride needs a public transport ticket (the reminder the ride data carries). */
internal val RideData.publicTransportTicketRequired: Boolean get() = showPublicTransportTicketRequiredReminder

/** The ticket shop is active for the ride: the ride supports ticketing. */
internal val RideData.calriVikActive: Boolean get() = supportsTicketing

/** The ride's trip state. */
internal val ActivePurchaseState.tripType: RideStatus get() = rideStatus

/** The ticket's state as a ticket observer reports it (the same states). */
internal val ApiTicket.ticketStatus: ApiTicket.TicketStatus get() = ApiTicket.TicketStatus.valueOf(status.name)
