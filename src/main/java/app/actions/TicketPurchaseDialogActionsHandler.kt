package app.actions

import app.di5.TicketPurchaseDialogData
import kotlinx.coroutines.flow.Flow

/**
 * The ticket purchase dialog of the ride screen: the dialog to show, the ticket asked for, and the
 * dialog's dismissal. PageFactory passes an app.di5.ListActions here (TicketPurchaseViewModel:
 * uiState, requestTicket, acknowledgeTicket).
 */
interface TicketPurchaseDialogActionsHandler {
    val ticketPurchaseDialog: Flow<TicketPurchaseDialogData>

    fun onTicketPurchaseClicked(ticketId: String)

    fun onTicketPurchaseDialogDismissed()
}
