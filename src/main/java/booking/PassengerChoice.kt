package booking

/**
 * The booking option a passenger row offers; the same model as [PassengerOption].
 */
typealias PassengerChoice = PassengerOption
