/*
 * Registers a new user by exchanging phone number and PIN code for an API token, then running a
 * follow-up authentication request. The API result is folded through four handlers. Success stores
 * the token and returns null, so the follow-up request runs. Each failure handler returns an
 * outcome directly, which skips the follow-up. Listeners are notified only when the follow-up
 * outcome is Cleared.
 */
package account

import account.AuthenticationGateway.AuthenticationOutcome
import app.network2.ApiErrorCode
import app.network2.ApiResult.ApiFailure.ConnectivityFailure
import app.network2.ApiResult.ApiFailure.GenericFailure
import app.network2.ApiResult.ApiFailure.HttpFailure
import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.hasErrorCode
import app.network2.logError
import com.dormeria.lib.api.v1.models.ApiRequestTokenRequest
import com.dormeria.lib.api.v1.models.ApiRequestTokenResponse
import auth.UserAuth
import auth.AuthSession
import logging.logError
import logging.logWarning
import listeners.SessionListener

internal class DefaultNewUserAuthenticationAction(
    private val apiService: PassengerService,
    private val userAuthRepository: AuthSession,
    private val requestUserAuthenticationAction: AuthRequestAction,
    private val loginNotifier: SessionListener
) : NewUserAuthenticationAction {

    /**
     * storeToken runs inside foldResult, so the token is saved before request() is invoked.
     */
    override suspend fun requestToken(phoneNumber: String, code: String): AuthenticationOutcome {
        val response = apiService.requestToken(ApiRequestTokenRequest(phoneNumber, code))

        // A stored token yields null, so the authentication request follows
        return response.foldResult(
            onSuccess = ::storeToken,
            onApiError = ::handleApiError,
            onConnectivityError = ::handleConnectivityError,
            onGenericError = ::handleUnknownError
        ) ?: requestUserAuthenticationAction.request().let { result ->
            result.toOutcome()
        }.also {
            // The also block binds only to the follow-up result, because member calls bind tighter
            // than the elvis operator; outcomes from the failure handlers never reach this check.
            if (it is AuthenticationOutcome.Cleared) {
                loginNotifier.notifyListeners()
            }
        }
    }

    private fun storeToken(response: ApiRequestTokenResponse): AuthenticationOutcome? {
        userAuthRepository.token = UserAuth(
            accessToken = response.token,
            userId = response.userId,
        )
        // A non-null value here would be returned directly, skipping both the follow-up request
        // and the listener notification.
        return null
    }

    private fun handleApiError(result: HttpFailure): AuthenticationOutcome =
        if (result.hasErrorCode(ApiErrorCode.PHONE_NUMBER_IN_USE)) {
            logWarning { "Failed to request API token: Phone number taken" }
            AuthenticationOutcome.PhoneNumberTaken
        } else {
            logError(result) { requestFailureMessage() }
            // The first error code from the response is passed on as the outcome's message.
            AuthenticationOutcome.UnknownError(result.firstErrorCode())
        }

    private fun requestFailureMessage() = "Failed to request API token"

    /**
     * Connectivity failures are logged only as warnings and get their own outcome, separate from
     * unknown errors.
     */
    private fun handleConnectivityError(result: ConnectivityFailure): AuthenticationOutcome {
        logWarning(result.error) { "Failed to request API token: Connectivity error" }
        return AuthenticationOutcome.ConnectivityError
    }

    /**
     * Generic failures carry no message, unlike HTTP failures, which pass on their first error
     * code.
     */
    private fun handleUnknownError(result: GenericFailure): AuthenticationOutcome {
        logError(result.error) { "Failed to request API token" }
        return AuthenticationOutcome.UnknownError(null)
    }
}
