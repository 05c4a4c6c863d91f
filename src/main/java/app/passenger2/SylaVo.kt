package app.passenger2

import bs.PassengerOption

/**
 * A row of the passenger dialog's option list: the option with its icon.
 */
sealed interface SylaVo {
    data class Option(
        val option: PassengerOption,
        val icon: Int,
    ) : SylaVo
}
