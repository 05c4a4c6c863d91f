package app.model

import app.text.TextRef

/** A message for the ride screen to show: a ticket's state, or why the door did not unlock. */
data class TicketLoaded(val message: TextRef) : PurchaseEffect
