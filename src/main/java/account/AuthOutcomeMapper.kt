/*
 * Maps a follow-up request result to a gateway outcome; success and not-registered both count as
 * Cleared, and failures keep their message.
 */
package account

import account.AuthRequestAction.AuthRequestResult
import account.AuthenticationGateway.AuthenticationOutcome

internal fun AuthRequestResult.toOutcome(): AuthenticationOutcome =
    when (this) {
        is AuthRequestSuccess -> AuthenticationOutcome.Cleared.AllClear
        AuthRequestNotRegistered -> AuthenticationOutcome.Cleared.NotRegistered
        is AuthRequestResult.Failure -> AuthenticationOutcome.UnknownError(message)
        // An interrupted request has no message, so it becomes an unknown error with null.
        AuthRequestResult.Interrupted -> AuthenticationOutcome.UnknownError(null)
    }
