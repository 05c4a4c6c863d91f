package app.ride.inquiry

import app.text.TextRef

/**
 * Outcome of a passenger validity check: valid, or the messages to show.
 */
sealed interface ValidationResult {
    data class Errors(val errors: List<TextRef>) : ValidationResult

    data object Valid : ValidationResult
}
