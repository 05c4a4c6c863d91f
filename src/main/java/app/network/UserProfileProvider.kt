/*
 * Fetches the user's phone number from the profile repository by awaiting its Rx result; any error
 * is replaced with Unit, so callers learn only that it failed.
 */
package app.network

import app.result.Result
import app.result.mapError
import app.userprofile.UserProfileRepository2
import kotlinx.coroutines.rx3.await

class UserProfileProvider(
    private val userProfileRepository: UserProfileRepository2,
) : Loader {
    override suspend fun fetchProfile(): Result<String, Unit> = Result.runSuspendCatching {
        userProfileRepository.getUserProfile().await().get().phoneNumber
    }.mapError { }
}
