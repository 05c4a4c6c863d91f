package usertickets

/** What makes the tickets fragment reload the list. */
sealed interface TicketEffect {
    data object ShopClosed : TicketEffect
}
