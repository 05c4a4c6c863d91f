package prebooking

import booking.ItemEntry

/** [options] with the entry of [option]'s id replaced by [option], or [option] added when none has it. */
internal fun replaceOption(options: List<ItemEntry>, option: ItemEntry): List<ItemEntry> =
    if (options.any { it.id == option.id }) options.map { if (it.id == option.id) option else it } else options + option
