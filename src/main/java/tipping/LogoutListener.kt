package tipping

import app.text.TextRef

/**
 * The outcome of loading the tipping data or paying a tip, as the dialog is told about it.
 */
sealed interface LogoutListener {
    /** The tip was paid. */
    data object Done : LogoutListener

    /** Loading or paying failed; [message] is shown in a snackbar. */
    data class Error(val message: TextRef) : LogoutListener
}
