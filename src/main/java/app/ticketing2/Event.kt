/*
 * Defines the one-shot events the tickets screen handles: a reload request, payment choices, a
 * voucher's mobile details and a message. It also adds two small helpers.
 */
package app.ticketing2

import app.balance.PaymentMethod
import app.payment6.ContentRenderer
import app.status.Status
import app.text.TextRef
import app.voucher.UserTicketingVoucher
import items.CallableTextItem

/** One-shot events of the tickets screen. */
internal sealed interface Event {
    data object GetTickets : Event

    data class PaymentConfig(val items: List<CallableTextItem>) : Event

    data class Details(val details: UserTicketingVoucher.DisplayDetails.MobileDetails) : Event

    data class DisplayMessage(val text: TextRef) : Event
}

/**
 * Reads a status's message as the text type that DisplayMessage carries.
 */
internal val Status.text: TextRef get() = message

// Payment methods are offered by their titles.
internal fun ContentRenderer.render(paymentMethod: PaymentMethod): TextRef =
    render(paymentMethod, ContentRenderer.DetailLevel.TITLE_ONLY)
