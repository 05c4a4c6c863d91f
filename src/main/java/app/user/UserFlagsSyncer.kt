/*
 * Pushes user flags to the server through Retryable.retry and turns each outcome into an error
 * display model. Each request carries a user profile version. fn takes the version from the first
 * value of the observed profile, transform takes it from GetUserProfileAction, and source sends
 * the request. A 409 response throws Retryable.ConflictException instead of returning an error
 * model.
 */
package app.user

import app.network2.PassengerService
import app.network2.Retryable
import app.network2.foldResult
import optional.toOptional
import app.result.getOrNull
import app.result.success
import app.status.ErrorModelHolder
import app.userprofile.UserProfileRepository2
import app.userprofile.observeUserProfile
import kotlinx.coroutines.rx3.awaitFirst

internal class UserFlagsSyncer(
    private val iokiService: PassengerService,
    private val userProfileRepository: UserProfileRepository2,
    private val getUserProfileAction: GetUserProfileAction,
) : ErrorItem {

    /**
     * Suspends until the profile stream emits, then takes that profile's version.
     */
    private suspend fun loadUserProfile(): Int = userProfileRepository.observeUserProfile().awaitFirst().version
    override suspend fun sync(input: UserFlags): ErrorDisplayModel = Retryable.retry(
        fn = {
            input.toUserFlagsRequest(loadUserProfile()).toOptional()
        },
        transform = {
            getUserProfileAction.invoke().getOrNull()?.let { input.toUserFlagsRequest(it.version) }.toOptional()
        },
        source = { optionalRequest ->
            when (val request = optionalRequest.getOrNull()) {
                // A missing request, such as when GetUserProfileAction fails, becomes a generic
                // error, and no update is sent.
                null -> ErrorModelHolder.genericError()
                else -> iokiService.updateUserFlags(request).foldResult(
                    onSuccess = { success(Unit) },
                    onApiError = { buisiness ->
                        when (buisiness.httpStatusCode) {
                            409 -> throw Retryable.ConflictException
                            else -> ErrorModelHolder.genericError()
                        }
                    },
                    onConnectivityError = { ErrorModelHolder.connectionError() },
                    onGenericError = { ErrorModelHolder.genericError() },
                )
            }
        },
        onFailure = {
            ErrorModelHolder.genericError()
        },
    )
}
