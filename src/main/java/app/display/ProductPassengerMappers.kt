package app.display

import app.constraints.BookingConstraints
import booking.ItemEntry
import booking.PassengerOption
import booking.PassengerType
import com.dormeria.lib.api.v1.models.ApiProduct

/**
 * The product's passenger types of a supported kind; with [isBookable] only those that can be
 * booked. The category and the slug come from the type's slug, the name from its localized name.
 */
internal fun passengerTypes(types: List<ApiProduct.PassengerType>, isBookable: Boolean): List<PassengerType> =
    types
        .filter { it.optionType == ApiProduct.PassengerType.OptionType.PASSENGER_TYPE && (!isBookable || it.bookable) }
        .map { type ->
            PassengerType(
                id = type.slug,
                category = PassengerType.Category.entries.firstOrNull { it.name.equals(type.slug, ignoreCase = true) }
                    ?: PassengerType.Category.FALLBACK,
                name = type.localizedName,
                slug = type.slug,
            )
        }

/**
 * The product's passenger options of a supported kind and value type, none picked; with
 * [isBookable] only those that can be booked. The key comes from the slug.
 */
internal fun sylaVo(options: List<ApiProduct.PassengerOption>, isBookable: Boolean): List<PassengerOption> =
    options
        .filter { it.optionType == ApiProduct.PassengerOption.OptionType.PASSENGER_OPTION && (!isBookable || it.bookable) }
        .mapNotNull { option ->
            val key = PassengerOption.Key.entries.firstOrNull { it.name.equals(option.slug, ignoreCase = true) }
                ?: PassengerOption.Key.FALLBACK
            when (option.dataType) {
                ApiProduct.DataType.BOOLEAN ->
                    PassengerOption.BooleanOption(option.slug, option.slug, key, option.localizedName, null)
                ApiProduct.DataType.INTEGER ->
                    PassengerOption.NumberOption(option.slug, option.slug, key, option.localizedName, null)
                ApiProduct.DataType.STRING ->
                    PassengerOption.StringOption(option.slug, option.slug, key, option.localizedName, null)
                ApiProduct.DataType.UNSUPPORTED -> null
            }
        }

/**
 * What the product lets a booking hold: its bookable passenger types, passenger options and ride
 * options; the name is filled in when the product requires it without a public transport ticket.
 */
internal fun ApiProduct.toBookingConstraints(): BookingConstraints = BookingConstraints(
    passengerTypes = passengerTypes(passengerTypes, isBookable = true),
    sylaVo = sylaVo(sylaVo, isBookable = true),
    prefillName = rideOptions.passengers.nameRequiredIfNoPublicTransportTicket,
    rideOptions = productRideOptions
        .filter { it.optionType == ApiProduct.RideOptions.OptionType.RIDE_OPTION && it.bookable }
        .mapNotNull { option ->
            val key = ItemEntry.StorageKey.entries.firstOrNull { it.name.equals(option.slug, ignoreCase = true) }
                ?: ItemEntry.StorageKey.FALLBACK
            when (option.dataType) {
                ApiProduct.DataType.BOOLEAN -> ItemEntry.BooleanEntry(option.slug, option.slug, key, option.localizedName, null)
                ApiProduct.DataType.INTEGER -> ItemEntry.NumberEntry(option.slug, option.slug, key, option.localizedName, null)
                ApiProduct.DataType.STRING -> ItemEntry.StringEntry(option.slug, option.slug, key, option.localizedName, null)
                ApiProduct.DataType.UNSUPPORTED -> null
            }
        },
)
