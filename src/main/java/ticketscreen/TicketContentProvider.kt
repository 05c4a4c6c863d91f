package ticketscreen

import androidx.compose.runtime.Composable
import app.ticket.Ticket

/**
 * Gives the screen content that shows a ticket.
 */
interface TicketContentProvider {
    fun newInstance(ticket: Ticket): @Composable () -> Unit
}
