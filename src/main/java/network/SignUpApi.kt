package network

import api.models.User
import api.models.UserData
import api.models.UserProfileModel
import api.response.RequestError
import api.response.ResponseBody2
import app.result.Result

/**
 * The user: fetching, signing up, updating, logging out and deleting.
 */
interface SignUpApi {
    /**
     * Fetches the logged-in user.
     */
    suspend fun signUp(): Result<ResponseBody2<UserData>, RequestError>

    suspend fun update(user: User): Result<ResponseBody2<UserData>, RequestError>

    suspend fun updateUser(profile: UserProfileModel): Result<ResponseBody2<UserData>, RequestError>

    suspend fun logout(): Result<ResponseBody2<Unit>, RequestError>

    suspend fun deleteUser(): Result<ResponseBody2<Unit>, RequestError>
}
