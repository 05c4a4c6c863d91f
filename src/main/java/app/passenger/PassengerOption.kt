package app.passenger

/** A passenger's booking option, the model the passenger list holds. */
typealias PassengerOption = booking.PassengerOption
