package app.di5

import app.actions.TicketPurchaseDialogActionsHandler
import kotlinx.coroutines.flow.Flow

/**
 * The ticket purchase dialog of a ride (TicketPurchaseViewModel): the dialog to show, the ticket
 * asked for, and the acknowledgement that hides the dialog for the ride. Kotlin copy of
 * ListActions.java, whose getItems()/refresh()/select() no implementer has and no caller reads.
 */
interface ListActions : TicketPurchaseDialogActionsHandler {
    val uiState: Flow<TicketPurchaseDialogData>

    fun requestTicket(ticketId: String)

    fun acknowledgeTicket()

    override val ticketPurchaseDialog: Flow<TicketPurchaseDialogData> get() = uiState

    override fun onTicketPurchaseClicked(ticketId: String) = requestTicket(ticketId)

    override fun onTicketPurchaseDialogDismissed() = acknowledgeTicket()
}
