/*
 * Keeps at most one option per key in a list of ItemEntry values, removing an option whose value
 * is false, zero or blank. It also wraps strings as TextRef and reads the text out of a
 * DriverNote.
 */
package prebooking

import app.booking.model.DriverNote
import booking.ItemEntry
import app.text.TextRef

object OptionUtils {

    fun filterBy(list: List<ItemEntry>, option: ItemEntry): List<ItemEntry> {
        return filterItems(list = list, option = option)
    }

    fun parseValue(value: String): TextRef {
        return createValue(value = value)
    }


    private fun createValue(value: String): TextRef {
        return TextRef.ofString(value)
    }

    /**
     * Example: given [x=true, y=3], the option y=0 gives [x=true], while y=5 gives [x=true, y=5].
     * A replaced option always moves to the end of the list.
     */
    private fun filterItems(list: List<ItemEntry>, option: ItemEntry): List<ItemEntry> {
        // The changes are made on a mutable copy, so the caller's list is left untouched.
        val filteredList = list.toMutableList()

        // Remove existing option if present
        filteredList.removeAll { attr -> attr.matchesOption(option) }

        // Add the new option unless its value is false, zero, or missing or blank text
        val shouldAdd = when (option) {
            is ItemEntry.BooleanEntry -> option.value != false
            is ItemEntry.NumberEntry -> option.value != 0
            is ItemEntry.StringEntry -> option.value?.isNotBlank() == true
        }

        if (shouldAdd) {
            filteredList.add(option)
        }

        return filteredList
    }

    private fun ItemEntry.matchesOption(option: ItemEntry): Boolean {
        return this.key == option.key
    }

    /**
     * A note that is not DriverNote.Text, or whose text is null, yields an empty string.
     */
    fun DriverNote.extractText(): String = (this as? DriverNote.Text)?.text.orEmpty()
}
