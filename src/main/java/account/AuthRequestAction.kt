/*
 * Declares a suspending request with a sealed result; the companion's function and property are
 * named aliases for building the failure and interrupted cases.
 */
package account

import app.text.TextRef

internal interface AuthRequestAction {

    sealed class AuthRequestResult {

        data object Interrupted : AuthRequestResult()
        data class Failure(val message: TextRef?) : AuthRequestResult()

        companion object {
            fun AuthRequestFailure(reason: TextRef?): AuthRequestResult = Failure(reason)
            val AuthRequestInterrupted: AuthRequestResult get() = Interrupted
        }
    }

    suspend fun request(): AuthRequestResult
}
