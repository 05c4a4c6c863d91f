/*
 * Declares the sign-up contract: callers pass the entered Details and get Unit on success, or a
 * SignUpResult that is either display text for a failure or Intercepted.
 */
package app.onboarding2

import app.result.Result
import app.text.TextRef

interface SignUp {

    suspend fun submit(details: Details): Result<Unit, SignUpResult>

    data class Details(
        val firstName: String,
        val lastName: String,
        val email: String,
        val newsletters: Boolean,
        val receipts: Boolean,
        val minimumAgeConfirmed: Boolean?,
    )

    sealed interface SignUpResult {

        data class Failure(val text: TextRef): SignUpResult

        data object Intercepted: SignUpResult
    }
}
