package account

import account.AuthenticationGateway.AuthenticationOutcome

/**
 * Authenticates the new phone number of a logged-in user: the pin code confirms the update.
 */
interface UpdateUserAuthenticationAction : AuthenticationGateway {

    suspend fun updatePhoneNumber(phoneNumber: String, token: String): AuthenticationOutcome?

    override suspend fun requestToken(phoneNumber: String, code: String): AuthenticationOutcome =
        updatePhoneNumber(phoneNumber, code) ?: AuthenticationOutcome.UnknownError(null)
}
