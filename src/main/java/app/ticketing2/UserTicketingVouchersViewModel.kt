package app.ticketing2

/** The tickets screen's view model, under the name the screen asks for. */
typealias UserTicketingVouchersViewModel = MyTicketsViewModel
