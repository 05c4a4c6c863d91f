package app.user

import app.result.Result
import app.userprofile.UserProfile

/**
 * Loads the signed-in user's profile; FetchUserAction is the implementation.
 */
interface GetUserProfileAction {
    suspend fun fetchUser(): Result<UserProfile, UserProfileResult>

    suspend operator fun invoke(): Result<UserProfile, UserProfileResult> = fetchUser()

    suspend fun execute(): Result<UserProfile, UserProfileResult> = fetchUser()

    suspend fun fetch(): Result<UserProfile, UserProfileResult> = fetchUser()

    /**
     * Why the profile could not be loaded: Unauthorized when an error handler intercepted the
     * failure, Unknown for any other failure.
     */
    sealed interface UserProfileResult {
        data object Unauthorized : UserProfileResult
        data object Unknown : UserProfileResult

        companion object {
            val Error: UserProfileResult get() = Unknown
            val RetryableError: UserProfileResult get() = Unauthorized
        }
    }
}
