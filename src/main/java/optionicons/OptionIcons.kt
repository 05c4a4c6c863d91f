package optionicons

import app.display.toStorageOptionIcon
import booking.ItemEntry

/** The drawable shown beside a ride option of this kind. */
fun toDrawableRes(key: ItemEntry.StorageKey): Int = key.toStorageOptionIcon()
