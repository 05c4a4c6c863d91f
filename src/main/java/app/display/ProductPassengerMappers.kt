package app.display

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
