package account

import app.account.UserSettingsUpdater
import app.result.Result
import app.result.map
import app.status.Status
import user.UserUpdateService

/**
 * Saves the user's tracking consent at the given profile version and gives back the version and
 * consent the server stored.
 */
class SetUserTrackingAction internal constructor(
    private val updater: UserSettingsUpdater,
) {
    constructor(userUpdater: UserUpdateService) : this(UserSettingsUpdater(userUpdater))

    suspend operator fun invoke(version: Int, on: Boolean): Result<TrackingConsent, Status> =
        updater.store(version, on).map { TrackingConsent(it.version, it.isOn) }

    /** The stored tracking consent and the profile version it was stored with. */
    data class TrackingConsent(val version: Int, val on: Boolean)
}
