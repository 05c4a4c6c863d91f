package app.passenger

import booking.withValue

/** Reads and sets the value picked for a passenger option, as the option rows carry it over. */
object PassengerOptionHelper {
    /** The value picked for [option], null while none is picked. */
    fun selectedIcon(option: PassengerOption): Any? = option.value

    /** [option] with [value] picked. */
    fun withIcon(option: PassengerOption, value: Any): PassengerOption? = withValue(option, value)
}
