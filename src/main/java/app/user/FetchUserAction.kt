/*
 * Fetches the current user's profile from the passenger service and turns each outcome of the API
 * result into a Result. A successful response is converted into a profile. API, connectivity and
 * generic errors are logged and become Error, while an intercepted call becomes RetryableError.
 */
package app.user

import app.network2.PassengerService
import app.network2.foldResult
import app.network2.logError
import app.result.Result
import app.result.failure
import app.result.success
import app.userprofile.toUserProfileFromApi
import logging.logError
import logging.logWarning

class FetchUserAction(private val iokiService: PassengerService) : GetUserProfileAction {

    override suspend fun fetchUser(): Result<app.userprofile.UserProfile, GetUserProfileAction.UserProfileResult> {
        val apiMeResult = iokiService.fetchAvailableServices()

        // Connectivity errors are logged as warnings and the others as errors, but only the
        // intercepted case is marked as retryable.
        return apiMeResult.foldResult(
            onSuccess = { success(it.toUserProfileFromApi()) },
            onApiError = {
                logError(it) { "Failed to get user" }
                failure(GetUserProfileAction.UserProfileResult.Error)
            },
            onConnectivityError = {
                logWarning(it.error)
                failure(GetUserProfileAction.UserProfileResult.Error)
            },
            onGenericError = {
                logError(it.error)
                failure(GetUserProfileAction.UserProfileResult.Error)
            },
            onIntercepted = {
                logError(it) { "Failed to get user" }
                failure(GetUserProfileAction.UserProfileResult.RetryableError)
            },
        )
    }
}
