/*
 * Models the values entered for product and shop attributes as one sealed type with a subclass per
 * input kind. Every subclass carries a name, title, description, required flag and option type,
 * and its own fields hold the value. A value left unset is null, except for the boolean kind.
 * title returns label for most kinds, but LocationOption stores title directly and uses label for
 * the picked place. The companion's factories build plain kinds with no value, and the aliases at
 * the end give the same types other names.
 */
package app.ticketing

import app.poi.PoiLocation
import app.text.TextRef
import com.google.android.gms.maps.model.LatLng
import java.time.ZoneId
import kotlin.time.Instant

/**
 * An attribute of a ticketing product or of the shop configuration, with the value entered for it.
 * name is the attribute's slug; title is the text shown for it.
 */
sealed class TicketValue {
    abstract val name: String
    abstract val title: String
    abstract val description: String?
    abstract val isRequired: Boolean
    abstract val type: OptionType

    /**
     * slug, id and guid all return name, so they always agree with it.
     */
    val slug: String get() = name
    val id: String get() = name
    val guid: String get() = name
    val optionType: OptionType get() = type

    enum class OptionType { PURCHASE, REDEMPTION }

    /**
     * The boolean is the only kind whose value defaults to false instead of null, so an untouched
     * option reads as false rather than unset.
     */
    data class BooleanOption(
        override val name: String, val label: String, override val description: String?,
        override val isRequired: Boolean, override val type: OptionType, val value: Boolean = false
    ) : TicketValue() { override val title: String get() = label }

    data class IntOption(
        override val name: String, val label: String, override val description: String?,
        override val isRequired: Boolean, override val type: OptionType, val value: Int? = null
    ) : TicketValue() { override val title: String get() = label }

    data class FloatOption(
        override val name: String, val label: String, override val description: String?,
        override val isRequired: Boolean, override val type: OptionType, val value: Float? = null
    ) : TicketValue() { override val title: String get() = label }

    data class EnumOption(
        override val name: String, val label: String, override val description: String?,
        override val isRequired: Boolean, override val type: OptionType,
        val options: List<EnumChoice>, val selected: EnumChoice? = null
    ) : TicketValue() {
        override val title: String get() = label

        /**
         * selected stays null until a choice is made, and until then the summary label is empty.
         */
        data class EnumChoice(val value: String, val label: String, val id: String, val description: String?)
    }

    data class StringOption(
        override val name: String, val label: String, override val description: String?,
        override val isRequired: Boolean, override val type: OptionType, val value: String? = null
    ) : TicketValue() { override val title: String get() = label }

    /**
     * date and dateText are held side by side, and nothing here derives one from the other.
     * Whoever sets date must also set the text that the summary shows.
     */
    data class DateOption(
        override val name: String, val label: String, override val description: String?,
        override val isRequired: Boolean, override val type: OptionType, val zone: ZoneId,
        val dateConstraint: DateConstraint = DateConstraint.NONE,
        val date: Instant? = null, val dateText: String? = null
    ) : TicketValue() {
        override val title: String get() = label

        /**
         * NONE is the default. Nothing in this class checks date against the constraint.
         */
        enum class DateConstraint { BIRTHDAY, FUTURE, NONE }
    }

    /**
     * time holds hour and minute. The summary joins dateText and timeText with a space and drops a
     * null text, so with only dateText "A" set it shows just "A".
     */
    data class TimeOption(
        override val name: String, val label: String, override val description: String?,
        override val isRequired: Boolean, override val type: OptionType, val zone: ZoneId,
        val date: Instant? = null, val time: Pair<Int, Int>? = null,
        val dateText: String? = null, val timeText: String? = null
    ) : TicketValue() { override val title: String get() = label }

    /** label is the text of the picked place (null until one is picked). */
    data class LocationOption(
        override val name: String, override val title: String, override val description: String?,
        override val isRequired: Boolean, override val type: OptionType,
        val point: LatLng? = null, val location: PoiLocation? = null, val label: TextRef? = null
    ) : TicketValue()

    // The attribute mapping's names for the options above.
    companion object {
        /**
         * Each factory leaves the value, or the selected choice, at its default, so new options
         * start unset.
         */
        fun IntegerOption(name: String, label: String, description: String?, isRequired: Boolean, type: OptionType) =
            IntOption(name, label, description, isRequired, type)

        fun NumberOption(name: String, label: String, description: String?, isRequired: Boolean, type: OptionType) =
            FloatOption(name, label, description, isRequired, type)

        /**
         * A date-time attribute becomes a TimeOption whose date, time and both texts are null.
         */
        fun DateTimeOption(name: String, label: String, description: String?, isRequired: Boolean, type: OptionType, zone: ZoneId) =
            TimeOption(name, label, description, isRequired, type, zone)

        fun ChoiceOption(name: String, label: String, description: String?, isRequired: Boolean, type: OptionType, options: List<EnumOption.EnumChoice>) =
            EnumOption(name, label, description, isRequired, type, options)
    }
}

/**
 * These aliases name the same class, so ConfigOption, TicketEligibility and TicketValue values are
 * interchangeable.
 */
typealias ConfigOption = TicketValue
typealias TicketEligibility = TicketValue
typealias DateConstraint = TicketValue.DateOption.DateConstraint

fun TicketValue.getValue(): Any? = value
