package app.payment6

import app.result.Result

/**
 * Whether the signed-in user has a SelvaTec account; [ProfileFlagProvider] reads it from the
 * profile. Failure(Unit) when that cannot be told.
 */
interface UserHasSelvaTecAccountAction {
    suspend fun hasCompleteProfile(): Result<Boolean, Unit>

    suspend operator fun invoke(): Result<Boolean, Unit> = hasCompleteProfile()
}
