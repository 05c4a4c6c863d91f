package ride.creation.bottomsheet

import analytics.events.OptionChange
import analytics.events.Trackable
import app.display.BookingRequest
import booking.ItemEntry
import prebooking.EditPassengersArguments

/** The label of a ride option row. */
internal val ItemEntry.text: String
    get() = name

/** The kind of a ride option, which picks its row's icon. */
internal val ItemEntry.icon: ItemEntry.StorageKey
    get() = key

/** Logged with the option's id and the new value whenever a ride option is changed. */
val RideOptionChanged: Trackable
    get() = OptionChange.INSTANCE

/** The passenger options screen's request for a new booking with these arguments. */
internal fun EditPassengersArguments.toSylaVoArgs(): BookingRequest = BookingRequest.New(
    productId = productId,
    passengers = passengers,
    constraints = constraints,
    bookingTime = bookingTime,
    requiresFixedStation = requiresFixedStation,
    origin = origin,
    destination = destination,
)
