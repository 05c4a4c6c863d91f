package app.addcard

/**
 * The fragment's view model; throws when the screen has not assigned one yet.
 */
internal fun AddCreditCardFragment.requireViewModel(): AddCreditCardViewModel =
    requireNotNull(viewModel) { "ViewModel must not be null" }
