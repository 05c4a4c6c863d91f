package app.ticketing

import app.time.Timestamp

/** The date the option holds, for the date picker the shop opens on it. */
fun getDate(option: TicketValue): Timestamp? = option.date

/** The hour and minute the option holds, for the time picker the shop opens on it. */
fun getTime(option: TicketValue): Pair<Int, Int>? = option.time

/**
 * The option's current value as the shop's config summary shows it; empty when nothing is set.
 */
fun TicketValue.toLocationLabel(): String = when (this) {
    is TicketValue.DateOption -> dateText
    is TicketValue.TimeOption -> listOfNotNull(dateText, timeText).joinToString(" ")
    is TicketValue.EnumOption -> selected?.label
    else -> value?.toString()
}.orEmpty()
