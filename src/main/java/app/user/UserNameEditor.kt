/*
 * Updates the user's name, email and additional data on the passenger service with the current
 * profile version. updateUserName reads that version from the profile repository, builds an update
 * request and passes it to Retryable.retry. The retry source sends the request and folds the
 * response into a Result, except that an HTTP 409 is thrown as ConflictException. refreshRequest
 * supplies a copy of the request carrying the version of a newly loaded profile, and any throwable
 * reaching onFailure becomes a generic failure.
 */
package app.user

import com.dormeria.lib.api.v1.models.ApiUpdateUserRequest
import app.network2.PassengerService
import app.network2.Retryable
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.logError
import app.notification.data.AdditionalData
import app.result.getOrNull
import app.result.success
import app.status.Status
import app.userprofile.UserProfileRepository2
import app.userprofile.UserProfiles
import logging.LogLevel
import logging.Logger
import optional.toOptional
import kotlinx.coroutines.rx3.awaitFirst

class UserNameEditor(
    private val userProfileRepository: UserProfileRepository2,
    private val getUserProfileAction: GetUserProfileAction,
    private val iokiService: PassengerService,
) : PinCodeViewModel {

    override suspend fun updateUserName(firstName: String?, lastName: String?, email: String?, additionalData: AdditionalData?): app.result.Result<Unit, Status> {
        // awaitFirst suspends until the repository emits a profile, and only its version is kept
        // for the request.
        val version = fetchUserProfile()

        // Terms acceptance and tracking are always sent as null from this editor.
        val updateUserRequest = ApiUpdateUserRequest(
            version = version,
            firstName = firstName,
            lastName = lastName,
            email = email.toApiEmail(),
            termsAccepted = null,
            tracking = null,
            additionalData = additionalData?.toApiAdditionalData()
        )

        return updateUser(updateUserRequest)
    }

    // Awaits the profile single and returns the current profile version
    private suspend fun fetchUserProfile(): Int = UserProfiles.fetchUserProfile(userProfileRepository).awaitFirst().version

    private suspend fun updateUser(
        updateUserRequest: ApiUpdateUserRequest
    ): app.result.Result<Unit, Status> {
        // If refreshRequest cannot load a profile or the profile has no version, it yields an
        // empty optional; source then returns a generic failure at once, without calling the
        // service.
        return Retryable.retry(
            attempt = 1,
            fn = { updateUserRequest.toOptional() },
            // Rebuilds the request with the version of a freshly loaded profile
            refreshRequest = {
                getUserProfileAction()
                    .getOrNull()
                    ?.version
                    ?.let { updateUserRequest.copy(version = it) }
                    .toOptional()
            },
            source = { req ->
                (req.getOrNull() ?: return@retry Status.ErrorModelHolder.genericFailure())
                    .let { notNullRequest ->
                        iokiService.updateUser(notNullRequest).foldResult(
                            onSuccess = { success(Unit) },
                            onApiError = { apiFailure ->
                                // HTTP 409 Conflict
                                if (apiFailure.httpStatusCode == 409)
                                    throw Retryable.ConflictException
                                this@UserNameEditor.logError(apiFailure) { "error on updating user" }
                                apiFailure.firstErrorCode()?.let { failure ->
                                    Status.ErrorModelHolder.fromTextRef(failure)
                                } ?: Status.ErrorModelHolder.genericFailure()
                            },
                            onConnectivityError = { apiFailure ->
                                if (Logger.isLoggable(LogLevel.WARN)) {
                                    // Logged only when WARN is enabled; the connectivity failure
                                    // status is returned either way.
                                    Logger.warn(this@UserNameEditor, "Failed to edit user name", apiFailure.error)
                                }
                                Status.ErrorModelHolder.connectivityFailure()
                            },
                            onGenericError = { apiFailure ->
                                if (Logger.isLoggable(LogLevel.ERROR)) {
                                    // Logged only when ERROR is enabled; the generic failure
                                    // status is returned either way.
                                    Logger.error(this@UserNameEditor, "Failed to edit user name", apiFailure.error)
                                }
                                Status.ErrorModelHolder.genericFailure()
                            }
                        )
                    }
            },
            onFailure = { throwable ->
                if (Logger.isLoggable(LogLevel.WARN)) {
                    // Whatever the throwable, the caller gets only a generic failure, so its
                    // details survive only in this log line.
                    Logger.warn(this@UserNameEditor, "Failed to edit user name after retries", throwable)
                }
                Status.ErrorModelHolder.genericFailure()
            }
        )
    }
}
