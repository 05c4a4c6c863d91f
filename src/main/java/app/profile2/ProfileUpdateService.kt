/*
 * Passes user calls through to the wrapped service. On success it pushes the returned user data to
 * UserProfileUpdater as a profile, then returns the response unchanged. updateUser, signUp and
 * update all route through handleResult, each with an identity mapping from the companion object.
 */
package app.profile2

import api.models.User
import api.models.UserProfileModel
import app.result.Result
import api.response.RequestError
import app.service.DelegatingService
import app.signup.IokiService
import app.userprofile.toUserProfile
import app.userprofile.UserProfileUpdater
import api.response.ResponseBody2
import api.models.UserData

class ProfileUpdateService(
    iokiService: IokiService,
    private val userProfileUpdater: UserProfileUpdater,
) : DelegatingService(iokiService) {

    private fun handleResult(
        result: Result<ResponseBody2<UserData>, RequestError>,
        function: (UserData) -> UserData,
    ): Result<ResponseBody2<UserData>, RequestError> {
        // Failures skip the updater entirely and go back to the caller as they came.
        if (result is Result.Failure) {
            return result
        }
        val body = (result as Result.Success).data
        // The mapped UserData is converted with toUserProfile for the updater only, and the
        // returned result still holds the original body.
        userProfileUpdater.update(function(body.body).toUserProfile())

        return result
    }

    override suspend fun updateUser(profile: UserProfileModel): Result<ResponseBody2<UserData>, RequestError> {
        return handleResult(service.updateUser(profile)) { x -> keepItem(x) }
    }

    override suspend fun signUp(): Result<ResponseBody2<UserData>, RequestError> {
        return handleResult(service.signUp()) { x -> keepResult(x) }
    }

    override suspend fun update(user: User): Result<ResponseBody2<UserData>, RequestError> {
        return handleResult(service.update(user)) { x -> keepValue(x) }
    }

    companion object {
        private fun keepResult(it: UserData) = it

        private fun keepValue(it: UserData) = it

        private fun keepItem(it: UserData) = it
    }
}
