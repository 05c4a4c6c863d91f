package app.addcard

/** The add-card screen's view model under the name the screen and its fragment use. */
typealias AddCreditCardViewModel = AddCardViewModel
