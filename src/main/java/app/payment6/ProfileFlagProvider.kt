package app.payment6

import app.result.Result
import app.user.GetUserProfileAction

internal class ProfileFlagProvider(
    private val getUserProfileAction: GetUserProfileAction,
) : UserHasSelvaTecAccountAction {

    /**
     * Returns the profile's [hasSelvaTecAccount] flag as [Result.Success]
     * Or [Result.Failure] with Unit when the profile can't be loaded
     */
    override suspend fun hasCompleteProfile(): Result<Boolean, Unit> {
        when (val profileResult = getUserProfileAction.execute()) {
            is Result.Failure -> {
                // The profile error detail is dropped, so callers can't tell why loading failed.
                return Result.Failure(Unit)
            }
            is Result.Success -> {
                // Success reflects only hasSelvaTecAccount; no other profile field is checked.
                return Result.Success(
                    data = profileResult.data.hasSelvaTecAccount
                )
            }
        }
    }
}
