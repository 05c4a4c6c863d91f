/*
 * Switches the terms screen on or off. Disabled ignores both calls, while Enabled navigates to
 * NavigationTarget and passes the terms message resource to the caller's display callback.
 */
package app.security

import app.destination.NavigationTarget
import app.resources.AppResourceIds
import routing.Navigator
import app.text.TextRef

sealed class TermsNavigationState {
    abstract fun navigate(navigator: Navigator)
    /**
     * The caller supplies the display function, so this state only decides whether a message is
     * shown and which one.
     */
    abstract fun showMessage(showMessage: (TextRef) -> Unit)

    data object Disabled : TermsNavigationState() {
        override fun navigate(navigator: Navigator) {
            // No-op
        }

        override fun showMessage(showMessage: (TextRef) -> Unit) {
            // No-op
        }
    }

    data object Enabled : TermsNavigationState() {
        override fun navigate(navigator: Navigator) {
            navigator.navigate(NavigationTarget)
        }

        override fun showMessage(showMessage: (TextRef) -> Unit) {
            showMessage(TextRef.ofResource(AppResourceIds.termsMessage))
        }
    }
}
