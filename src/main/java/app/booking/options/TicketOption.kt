package app.booking.options

import booking.PassengerOption
import app.constraints.isTicketOption

/** A passenger option that is a public transport ticket. */
fun PassengerOption.isTicket(): Boolean = isTicketOption()

/** The option switched on or off: true, a count of one or the picked text; off picks nothing. */
fun PassengerOption.withSelected(selected: Boolean): PassengerOption = when (this) {
    is PassengerOption.BooleanOption -> copy(value = selected)
    is PassengerOption.NumberOption -> copy(value = if (selected) 1 else 0)
    is PassengerOption.StringOption -> if (selected) this else copy(value = null)
}
