package selection

import app.display.DepartureTime

/**
 * A departure being picked: a [Draft] while the user still changes it, [Confirmed] once accepted.
 */
sealed interface TimeSelection {
    data class Draft(
        val departure: DepartureTime.FixedTime,
    ) : TimeSelection

    data class Confirmed(
        val departure: DepartureTime,
    ) : TimeSelection
}
