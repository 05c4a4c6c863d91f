package app.booking.ui

import booking.PassengerOption

/** The options of all groups in one list; [distinct] keeps only the first option of each key. */
fun List<List<PassengerOption>>.flattenOptions(distinct: Boolean): List<PassengerOption> =
    flatten().let { options -> if (distinct) options.distinctBy { it.key } else options }
