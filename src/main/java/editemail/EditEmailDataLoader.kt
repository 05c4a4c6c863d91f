/*
 * Loads what the edit-email screen needs by fetching the session bootstrap first and then the user
 * profile. It combines the profile with the provider's userEmailRequired flag into EmailData. Any
 * failure, whether from the bootstrap or the profile action, is reduced to Failure(Unit), so
 * callers only learn that loading failed; profile failures are logged first, at a level chosen by
 * the kind of error.
 */
package editemail

import app.bootstrap.SessionRepository
import app.bootstrap.SessionRepository.SessionResult
import logging.LogLevel
import logging.Logger
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import app.result.failure
import app.user.GetUserProfileAction
import app.user.GetUserProfileAction.UserProfileResult

class EditEmailDataLoader(
    private val getUserProfileAction: GetUserProfileAction,
    private val bootstrapRepository: SessionRepository
) : EmailDataSource {

    override suspend fun fetchEmail(): Result<EmailDataSource.EmailData, Unit> {
        val bootstrapResult = bootstrapRepository.fetchBootstrap()
        // Any bootstrap result other than Success ends the load here, so the profile action never
        // runs without the provider's feature flags.
        if (bootstrapResult !is SessionResult.Success) {
            return failure(Unit)
        }

        val emailRequired = bootstrapResult.bootstrap.provider.features.userEmailRequired

        return when (val result = getUserProfileAction.execute()) {
            is Failure -> {
                // Unknown is logged as an error and Unauthorized as a warning, but both branches
                // fall through to the same Failure(Unit).
                when (result.error) {
                    UserProfileResult.Unknown -> {
                        if (Logger.isEnabled(LogLevel.ERROR)) Logger.error(
                            this,
                            "Failed to load edit email data",
                            null
                        )
                    }

                    UserProfileResult.Unauthorized -> {
                        if (Logger.isEnabled(LogLevel.WARN)) {
                            Logger.warn(
                                this,
                                "Failed to load edit email data: Interrupted",
                                null
                            )
                        }
                    }
                }
                // The specific profile error is dropped here, so callers cannot tell an Unknown
                // failure from an Unauthorized one.
                Failure(Unit)
            }

            is Success -> Success(
                EmailDataSource.EmailData(
                    userProfile = result.data,
                    emailRequired = emailRequired
                )
            )
        }
    }
}
