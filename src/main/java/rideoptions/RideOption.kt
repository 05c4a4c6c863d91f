package rideoptions

import booking.PassengerOption
import booking.isSelected
import booking.withValue

/** A booking option of a passenger, as the passenger dialog changes it. */
typealias RideOption = PassengerOption

/** Picked: switched on, a count above zero or a text that isn't empty. */
val RideOption.isSelected: Boolean
    get() = isSelected()

/** The option with [value] picked. */
fun RideOption.withValue(value: Any): RideOption = withValue(this, value)
