/*
 * Defines the exchange of a phone number and code for a token, with outcomes grouped so callers
 * can treat both Cleared cases as success and the rest as errors.
 */
package account

import app.text.TextRef

interface AuthenticationGateway {

    sealed class AuthenticationOutcome {

        data object ConnectivityError : AuthenticationOutcome()
        data object PhoneNumberTaken : AuthenticationOutcome()
        data class UnknownError(val message: TextRef?) : AuthenticationOutcome()

        sealed class Cleared : AuthenticationOutcome() {
            data object AllClear : Cleared()
            data object NotRegistered : Cleared()
        }
    }

    suspend fun requestToken(phoneNumber: String, code: String): AuthenticationOutcome
}
