package handlers

import app.security.TermsNavigationState
import app.text.TextRef
import navigation.Navigator

/**
 * What the activity does when the backend no longer accepts the user's authorization. Enabled: the
 * screen shown overrides it and handles that itself. Disabled: the app's own reaction applies.
 */
sealed class UnauthorizedHandler(private val strategy: TermsNavigationState) {

    fun onUnauthorized(navigator: Navigator) = strategy.navigate(navigator)

    fun onMessage(showMessage: (TextRef) -> Unit) = strategy.showMessage(showMessage)

    data object Enabled : UnauthorizedHandler(TermsNavigationState.Disabled)

    /** Back to the login, with a message telling why. */
    data object Disabled : UnauthorizedHandler(TermsNavigationState.Enabled)
}
