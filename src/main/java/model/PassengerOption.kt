package model

import booking.PassengerOption as BookingOption

/**
 * Builds booking options from the fields a dialog row is written with (id, type, title,
 * subtitle, description, link, value). The booking option keeps the id (also as its slug), the
 * type, the title as its name and the value; subtitle, description and link have no place in it.
 */
object PassengerOption {
    /** The option types the rows name; each is the booking option key of the same name. */
    enum class Type {
        BAHNCARD,
        BICYCLE,
        CHILDSEAT,
        DISABLED_PASS,
        PUBLIC_TRANSPORT_TICKET,
        WALKER,
        WHEELCHAIR;

        val key: BookingOption.Key
            get() = BookingOption.Key.valueOf(name)
    }

    data class Link(val text: String, val url: String)

    /** An on/off option. */
    fun Toggle(
        id: String,
        type: Type,
        title: String,
        subtitle: String?,
        description: String?,
        link: Link?,
        value: Boolean?
    ): BookingOption = BookingOption.BooleanOption(id, id, type.key, title, value)

    /** A counted option. */
    fun Count(
        id: String,
        type: Type,
        title: String,
        subtitle: String?,
        description: String?,
        link: Link?,
        value: Int?
    ): BookingOption = BookingOption.NumberOption(id, id, type.key, title, value)
}
