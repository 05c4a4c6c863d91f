package app.selvatec

import app.text.TextRef

/**
 * What the SelvaTec page flow reports to the view model; each kind feeds one of its result streams.
 */
internal sealed class UpdateResult {

    data object UpdateSucceeded : UpdateResult()

    data object UpdateCancelled : UpdateResult()

    data object UpdateFailed : UpdateResult()

    data class UpdateError(val error: TextRef) : UpdateResult() {
        /** The error text, as the view model's error stream reads it. */
        val message: TextRef get() = error
    }
}
