/*
 * Turns passengers into PassengerItem rows. The title is the full name, or the type label when
 * there is no name, and the subtitle joins the passenger's options. Each item's actions carry its
 * list index.
 */
package passenger.options

import app.display.Passenger
import app.text.TextRef
import booking.PassengerOption

/**
 * A passenger with no options gets TextRef.EMPTY, which later hides the subtitle.
 */
private fun passengerSummary(passenger: Passenger): TextRef = when {
    passenger.options.isEmpty() -> TextRef.EMPTY
    else -> TextRef.ofString(passenger.options.joinToString(transform = PassengerOption::describePassenger))
}

/**
 * Boolean options show only their name, while number and string options add the value, for example
 * "Bags (2)".
 */
private fun PassengerOption.describePassenger() = when (this) {
    is PassengerOption.BooleanOption -> name
    is PassengerOption.NumberOption -> "$name ($value)"
    is PassengerOption.StringOption -> "$name ($value)"
}

fun Passenger.toPassengerItem(index: Int, removeIconVisible: Boolean): PassengerItem {
    val nameText = name?.let { TextRef.ofString("${it.firstName} ${it.lastName}") }
    val titleText = nameText ?: TextRef.ofString(type.label)
    val icon = type.passengerType.toIconRes()
    val subtitleText = passengerSummary(this)

    return PassengerItem(
        icon = icon,
        titleText = titleText,
        subtitleText = subtitleText,
        subtitleTextVisible = subtitleText != TextRef.EMPTY,
        removeIconVisible = removeIconVisible,
        onEditClick = DriverData.Edit(index),
        onRemoveClick = DriverData.Remove(index),
    )
}

/**
 * Only the first passenger, at index 0, gets a hidden remove icon.
 */
fun List<Passenger>.toPassengerItems(): List<PassengerItem> =
    mapIndexed { index, passenger -> passenger.toPassengerItem(index, removeIconVisible = index > 0) }
