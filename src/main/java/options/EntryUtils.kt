package options

import booking.ItemEntry

/** Reads and sets the value picked for a ride option. */
object EntryUtils {
    fun getValue(entry: ItemEntry): Any? = entry.value

    /** The entry with [value] picked; a value of the wrong kind for the entry picks none. */
    fun withValue(entry: ItemEntry, value: Any): ItemEntry = when (entry) {
        is ItemEntry.BooleanEntry -> entry.copy(value = value as? Boolean)
        is ItemEntry.NumberEntry -> entry.copy(value = value as? Number)
        is ItemEntry.StringEntry -> entry.copy(value = value as? String)
    }
}
