package rideoptions

/** A ride option with the value picked for it, as the options sheet changes it. */
typealias ItemEntry = booking.ItemEntry
