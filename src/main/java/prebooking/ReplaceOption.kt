package prebooking

import booking.ItemEntry

/**
 * [options] with [option] in place of the entry of the same key; an option set to false, zero or blank
 * text is dropped (OptionUtils.filterBy).
 */
internal fun replaceOption(options: List<ItemEntry>, option: ItemEntry): List<ItemEntry> =
    OptionUtils.filterBy(options, option)
