package account.manage

/**
 * The name the screen and its view model give the display state.
 */
typealias RegistrationViewState = ViewState
