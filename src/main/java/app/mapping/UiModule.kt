package app.mapping

import app.passenger2.ConstraintChange
import app.passenger2.PassengerOption
import app.text.TextRef
import passenger.options.toIconRes

/**
 * The passenger selection dialog's passenger rows (passenger.dialog.ViewModelComponent, through
 * ListMapper): one row per passenger type the product books; on Edit the edited passenger's type
 * starts selected.
 */
class UiModule {
    fun map(args: ConstraintChange): List<PassengerOption.Passenger> =
        args.constraints.passengerTypes.map { type ->
            PassengerOption.Passenger(
                type = type,
                icon = type.category.toIconRes(),
                title = TextRef.ofString(type.label),
                subtitle = TextRef.EMPTY,
                selected = type == args.passenger?.type,
            )
        }
}
