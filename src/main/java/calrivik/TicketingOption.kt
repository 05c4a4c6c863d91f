package calrivik

import app.ticketing.TicketValue

/** The screen states hold the shop's options under this name. */
typealias TicketingOption<T> = TicketValue
