package app.di5

import kotlinx.coroutines.flow.Flow

/**
 * Kotlin form of ListActions.java (the build compiles this file and leaves the .java out), with the
 * members of its implementer [TicketPurchaseViewModel]: the ride screen's ticket purchase dialog.
 */
interface ListActions {
    /** The dialog to show, for an active ride that needs a public transport ticket. */
    val uiState: Flow<TicketPurchaseDialogData>

    /** Follows the ticket and signals a message on each of its states. */
    fun requestTicket(ticketId: String)

    /** The dialog was seen: it is not shown again for this ride. */
    fun acknowledgeTicket()
}
