package app.ticketing

/** The tickets screen's view model, under the name the tickets fragment uses. */
typealias UserTicketingVouchersViewModel = app.ticketing2.MyTicketsViewModel
