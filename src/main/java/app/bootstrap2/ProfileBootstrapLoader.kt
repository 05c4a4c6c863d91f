/*
 * Builds a setup-steps summary by fetching the session bootstrap first and then the user's current
 * profile, combining the formatted name, email address and provider name. A session error or an
 * absent profile ends the call early with a failure created by Status.factory.
 */
package app.bootstrap2

import app.bootstrap.SessionRepository
import optional.orNull
import app.result.success
import app.status.Status
import app.userprofile.UserProfileRepository2
import kotlinx.coroutines.rx3.awaitFirst

class ProfileBootstrapLoader(
    private val userProfileRepository: UserProfileRepository2,
    private val bootstrapRepository: SessionRepository,
) : SetupCallback {

    override suspend fun loadProfileData(): app.result.Result<StepsOverview, Status> {
        val bootstrapResponse = when (val result = bootstrapRepository.fetchBootstrap()) {
            is SessionRepository.SessionResult.Success -> result.bootstrap
            is SessionRepository.SessionResult.SessionError -> return Status.factory.create()
        }

        // awaitFirst suspends until the profile stream emits and takes only that first value, so
        // later profile changes do not affect this result.
        val userProfileOptional = userProfileRepository.observeProfile().awaitFirst()
        val maybeUserProfile = userProfileOptional.orNull() ?: return Status.factory.create()

        return success(
            StepsOverview(
                NameFormatter.format(maybeUserProfile),
                maybeUserProfile.emailAddress,
                bootstrapResponse.provider.name,
            ),
        )
    }
}
