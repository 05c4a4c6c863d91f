package passenger.options

/**
 * The name NewRideSylaVoViewModel gives to a tap on a passenger row (edit or remove at an index).
 */
typealias PassengerClickEvent = DriverData
