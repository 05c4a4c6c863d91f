package app.booking2

import api.models.AnyValue
import api.models.ItemRef
import api.models.Ride
import app.constraints.BookingConstraints
import app.display.Passenger
import booking.PassengerOption
import booking.withValue

/**
 * The ride's passengers in the app's form: the type and options are the product's ones (matched by
 * slug) with the ride's values picked. A passenger whose type the product doesn't book, and an
 * option it doesn't offer, are left out.
 */
internal fun Ride.toPassengers(constraints: BookingConstraints): List<Passenger> =
    passengers.mapNotNull { selection ->
        constraints.passengerTypes.firstOrNull { it.slug == selection.type }?.let { type ->
            Passenger(
                name = selection.firstName?.let { firstName ->
                    Passenger.Name(firstName, selection.lastName.orEmpty())
                },
                type = type,
                options = selection.options.mapNotNull { it.toPassengerOption(constraints.sylaVo) },
            )
        }
    }

private fun ItemRef.toPassengerOption(options: List<PassengerOption>): PassengerOption? =
    options.firstOrNull { it.slug == slug }?.withValue(value.toOptionValue())

private fun AnyValue.toOptionValue(): Any = when (this) {
    is AnyValue.BooleanValue -> value
    is AnyValue.IntValue -> value
    is AnyValue.DoubleValue -> value
    is AnyValue.StringValue -> value
    is AnyValue.InstantValue -> value
    is AnyValue.ApiPointValue -> value
}
