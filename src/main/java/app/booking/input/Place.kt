package app.booking.input

/** A booking step's input of any kind (location or departure time), as [app.place.Place]. */
typealias Place = app.place.Place<Any>
