package app.payment6

import app.result.Result

/**
 * Whether the user already has a SelvaTec payment account: with one, adding a SelvaTec payment
 * method shows its details, without one it creates it. Failure: the profile could not be loaded.
 */
interface UserHasSelvaTecAccountAction {
    suspend fun hasCompleteProfile(): Result<Boolean, Unit>

    suspend operator fun invoke(): Result<Boolean, Unit> = hasCompleteProfile()
}
