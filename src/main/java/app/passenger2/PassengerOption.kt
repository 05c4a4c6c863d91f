/*
 * Models the entries a passenger picker can show: either a passenger type with icon, texts and
 * selection state, or a PassengerChoice option with its icon.
 */
package app.passenger2

import booking.PassengerChoice
import booking.PassengerType
import app.text.TextRef

sealed interface PassengerOption {
    data class Passenger(
        val type: PassengerType,
        val icon: Int,
        val title: TextRef,
        val subtitle: TextRef,
        val selected: Boolean
    ) : PassengerOption

    data class Option(
        val option: PassengerChoice,
        val icon: Int
    ) : PassengerOption
}
