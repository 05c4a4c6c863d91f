package app.display

import booking.ItemEntry
import booking.PassengerOption
import com.dormeria.lib.api.v1.models.ApiProduct

/** The icon a passenger option's row shows. */
fun PassengerOption.Key.toPassengerOptionIcon(): Int = iconRes()

@JvmName("passengerOptionIcon")
fun toPassengerOptionIcon(key: PassengerOption.Key): Int = key.iconRes()

/** The icon a ride option's row shows. */
fun ItemEntry.StorageKey.toStorageOptionIcon(): Int = iconRes()

/** The ride options; with [onlySelected] only those with a value picked (on, above zero, not empty). */
fun filterEntries(entries: List<ItemEntry>, onlySelected: Boolean): List<ItemEntry> =
    if (!onlySelected) entries else entries.filter {
        when (val v = it.value) {
            is Boolean -> v
            is Number -> v.toInt() != 0
            is String -> v.isNotEmpty()
            else -> false
        }
    }

/**
 * The product's ride options of a supported kind and value type, none picked; with [isBookable]
 * only those that can be booked. The key comes from the slug.
 */
fun rideOptions(options: List<ApiProduct.RideOptions>, isBookable: Boolean): List<ItemEntry> =
    options
        .filter { it.optionType == ApiProduct.RideOptions.OptionType.RIDE_OPTION && (!isBookable || it.bookable) }
        .mapNotNull { option ->
            val key = ItemEntry.StorageKey.entries.firstOrNull { it.name.equals(option.slug, ignoreCase = true) }
                ?: ItemEntry.StorageKey.FALLBACK
            when (option.dataType) {
                ApiProduct.DataType.BOOLEAN -> ItemEntry.BooleanEntry(option.slug, option.slug, key, option.localizedName, null)
                ApiProduct.DataType.INTEGER -> ItemEntry.NumberEntry(option.slug, option.slug, key, option.localizedName, null)
                ApiProduct.DataType.STRING -> ItemEntry.StringEntry(option.slug, option.slug, key, option.localizedName, null)
                ApiProduct.DataType.UNSUPPORTED -> null
            }
        }
