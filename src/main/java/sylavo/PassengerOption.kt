package sylavo

/**
 * A row of the passenger dialog: a passenger type or a booking choice.
 */
typealias PassengerOption = app.passenger2.PassengerOption
