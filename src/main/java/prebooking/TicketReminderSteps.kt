package prebooking

import app.booking.model.BookingState2
import booking.PassengerOption

/** The passenger options the product allows at the options step; other steps have none. */
internal val BookingState2.optionGroups: List<List<PassengerOption>>
    get() = when (this) {
        is BookingState2.Options -> listOf(constraints.sylaVo)
        else -> emptyList()
    }
