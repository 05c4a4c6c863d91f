package app.options

import booking.ItemEntry
import options.EntryUtils

/** The entry with [value] picked; a value of the wrong kind for the entry picks none. */
fun ItemEntry.withValue(value: Any): ItemEntry = EntryUtils.withValue(this, value)

/** What a ride details row shows for the entry: 1 for a flag that is on, the number, or the text. */
fun ItemEntry.count(): Any = when (this) {
    is ItemEntry.BooleanEntry -> if (value == true) 1 else 0
    is ItemEntry.NumberEntry -> value?.toInt() ?: 0
    is ItemEntry.StringEntry -> value.orEmpty()
}
