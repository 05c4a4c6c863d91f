package app.bootstrap2

/** The add-SEPA view model factory under the name the SEPA screen uses. */
internal typealias PaymentViewModelFactory = AddSepaViewModelFactory
