package usertickets

/** The tickets list's own events: pulled to reload. */
sealed interface UserTicketsEvent {
    data object ClearErrors : UserTicketsEvent
}
