package usertickets

/** What the tickets fragment handles: open the shop, leave, show, close, cancel or renew a voucher. */
sealed interface TicketEvent {
    data object Buy : TicketEvent

    data object Back : TicketEvent

    data class Select(val id: String) : TicketEvent

    data object Close : TicketEvent

    data class Action(val id: String) : TicketEvent

    data class Open(val id: String) : TicketEvent
}
