/*
 * Sends the marketing consent value to the server as a profile patch tagged with the version of
 * the locally stored profile. The first attempt uses that stored version. A 409 from the server is
 * thrown as a conflict, and Retryable.retry then gets one more attempt that uses the version of a
 * freshly fetched profile. Other errors are logged and mapped to Status values.
 */
package app.onboarding2

import api.models.UserProfileModel
import network.SignUpApi
import app.net.Retryable
import app.net.logError
import app.net.fold
import optional.toOptional
import app.result.Result
import app.result.getOrNull
import app.status.Status
import app.user.GetUserProfileAction
import app.userprofile.UserProfileRepository2
import app.userprofile.observeUserProfile
import java.util.Optional
import logging.logError
import logging.logWarning
import kotlinx.coroutines.rx3.awaitFirst

class UpdateUserProfileUseCase(
    private val userService: SignUpApi,
    private val userProfileRepository: UserProfileRepository2,
    private val getUserProfileAction: GetUserProfileAction,
) : MarketingConsentAction {

    override suspend fun invoke(value: Boolean): Result<Unit, Status> {
        val currentProfile = userProfileRepository.observeUserProfile().awaitFirst()
        // Only the version and the new value are filled in; every other field of the patch is
        // null.
        val patch = UserProfileModel(currentProfile.version, null, null, null, null, value, null)

        // block passes the patch as built. retryBlock refetches the profile and copies its version
        // into the same patch, or gives an empty Optional when the fetch yields nothing. transform
        // sends whichever patch it receives.
        return Retryable.retry(
            maxRetries = 1,
            block = { patch.toOptional() },
            retryBlock = {
                val latestProfile = getUserProfileAction().getOrNull()
                val patchedProfile = if (latestProfile != null) patch.copy(version = latestProfile.version) else null
                patchedProfile.toOptional()
            },
            transform = { patchOptional -> updateUserProfile(patchOptional) },
            onError = { error -> onRetriesExhausted(error) },
        )
    }

    private suspend fun updateUserProfile(
        patchOptional: Optional<UserProfileModel>,
    ): Result<Unit, Status> {
        // An empty Optional means the refetch failed, so no request is sent.
        val patch = patchOptional.getOrNull() ?: return Status.ErrorModelHolder.none()
        val result = userService.updateUser(patch)
        // The start-up checks read the stored profile: store the server's, with the new value.
        if (result is Result.Success) getUserProfileAction()
        return result.fold(
            onSuccess = { },
            onApiError = {
                when (it.statusCode) {
                    // A conflict is thrown rather than mapped to a Status, so it leaves through
                    // Retryable.retry; every other API status code is logged and becomes
                    // Status.Unknown.
                    409 -> throw Retryable.ConflictException
                    else -> {
                        this@UpdateUserProfileUseCase.logError(it) { "error on updating user" }
                        Status.Unknown
                    }
                }
            },
            onConnectivityError = {
                this@UpdateUserProfileUseCase.logWarning(it.throwable) { "Failed to update user tracking" }
                Status.Connectivity
            },
            onGenericError = {
                this@UpdateUserProfileUseCase.logError(it.throwable) { "Failed to update user tracking" }
                Status.Unknown
            }
        )
    }

    /**
     * Reached through onError; the error is logged only as a warning before returning.
     */
    private fun onRetriesExhausted(error: Throwable): Result<Unit, Status> {
        logWarning(error) { "Failed to update user trackings after retries" }
        return Status.ErrorModelHolder.none()
    }
}
