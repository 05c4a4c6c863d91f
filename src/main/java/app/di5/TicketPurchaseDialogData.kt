/*
 * Dialog content for a ticket purchase, whose button is either a plain acknowledgement or tied to
 * a ride id.
 */
package app.di5

import app.text.TextRef

data class TicketPurchaseDialogData(
    val title: TextRef,
    val message: TextRef,
    val button: TicketPurchaseButton
) {
    sealed interface TicketPurchaseButton {
        data object Understood : TicketPurchaseButton
        data class Default(val rideId: String) : TicketPurchaseButton
    }
}
