package sylavo

/**
 * What the passenger dialog is opened for: adding a passenger or editing one.
 */
typealias PassengerDialogArguments = app.passenger2.ConstraintChange
