package app.profile2

import api.models.User
import api.models.UserProfileModel
import app.result.Result
import app.status.Status
import app.service.DelegatingService
import app.signup.IokiService
import app.userprofile.toUserProfile
import app.userprofile.UserProfileUpdater
import app.bootstrap.ResponseBody2
import app.api.models.EditNameHostViewModel

class ProfileUpdateService(
    iokiService: IokiService,
    private val userProfileUpdater: UserProfileUpdater,
) : DelegatingService(iokiService) {

    /**
     * Failures pass through untouched. On success the response user is mapped and pushed to
     * userProfileUpdater before the same result is returned.
     */
    private fun handleResult(
        result: Result<ResponseBody2, Status>,
        function: (EditNameHostViewModel) -> EditNameHostViewModel,
    ): Result<ResponseBody2, Status> {
        if (result is Result.Failure) {
            return result
        }
        // Any result that is not a Failure is cast to Success here.
        val body = (result as Result.Success).data
        userProfileUpdater.update(function(body.user).toUserProfile())

        return result
    }

    override suspend fun updateUserProfile(profile: UserProfileModel): Result<ResponseBody2, Status> {
        return handleResult(getService().updateUserProfile(profile)) { x -> keepItem(x) }
    }

    override suspend fun refreshProfile(): Result<ResponseBody2, Status> {
        return handleResult(getService().refreshProfile()) { x -> keepResult(x) }
    }

    override suspend fun updateUser(user: User): Result<ResponseBody2, Status> {
        return handleResult(getService().updateUser(user)) { x -> keepValue(x) }
    }

    /**
     * These are identity transforms, so the response user is stored exactly as received.
     */
    companion object {
        private fun keepResult(it: EditNameHostViewModel) = it

        private fun keepValue(it: EditNameHostViewModel) = it

        private fun keepItem(it: EditNameHostViewModel) = it
    }
}
