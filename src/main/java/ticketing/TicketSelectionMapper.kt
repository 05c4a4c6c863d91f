/*
 * Maps a constraint change to selection options, one per constraint option in order, reusing the
 * passenger's selected icon for options the passenger already has.
 */
package ticketing

import app.display.Passenger
import app.display.toPassengerOptionIcon
import app.passenger.PassengerOption
import app.passenger.PassengerOptionHelper
import app.passenger2.ConstraintChange
import app.passenger2.PassengerOption as ConstraintSelection

public class TicketSelectionMapper {
    /**
     * Falls back to the unchanged option at each missing step: no passenger, no passenger options,
     * no option with the same id, no selected icon, or withIcon returning null.
     */
    private fun resolveMatchingOption(
        option: PassengerOption,
        passenger: Passenger?,
    ): PassengerOption = when {
        passenger == null -> option
        else -> when (val options = passenger.options) {
            null -> option
            else -> when (val matchingOption = options.find { it.id == option.id }) {
                null -> option
                else -> when (val icon = PassengerOptionHelper.selectedIcon(matchingOption)) {
                    null -> option
                    else -> PassengerOptionHelper.withIcon(option, icon) ?: option
                }
            }
        }
    }

    /**
     * The icon field comes from the original option's type, not from the resolved option.
     */
    public fun mapToSelections(args: ConstraintChange): List<ConstraintSelection.Option> =
        args.constraints.options.map { option ->
            ConstraintSelection.Option(
                option = resolveMatchingOption(option, args.passenger),
                icon = toPassengerOptionIcon(option.type),
            )
        }
}
