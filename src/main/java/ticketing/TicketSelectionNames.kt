package ticketing

import app.constraints.BookingConstraints
import booking.PassengerOption

// The names the ticket selection rows read the shared option models by.

internal val PassengerOption.id: String get() = optionId
internal val PassengerOption.type: PassengerOption.Key get() = key

/** The passenger options the product books. */
internal val BookingConstraints.options: List<PassengerOption> get() = sylaVo
