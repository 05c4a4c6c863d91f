/*
 * Reacts to an API error by reporting a possible app update when the server rejects this app
 * version.
 */
package app.update2

import api.models.ErrorItem
import app.outdated.PotentialAppUpdate
import app.outdated.ScreenDataSource

internal class AppUpdateHandler(
    private val potentialAppUpdateProvider: ScreenDataSource,
    private val appVersion: String,
) : ApiErrorHandler {
    override fun handleApiError(
        apiErrors: List<ErrorItem.Detail>,
        httpCode: Int,
    ): Boolean = when {
        // A 406 status and a version-outdated detail are both required; any other combination
        // returns false and leaves the callback unset.
        httpCode == 406 && apiErrors.hasVersionOutdatedError() -> {
            potentialAppUpdateProvider.setCallback(
                PotentialAppUpdate.ByOutdatedAppVersion(appVersion),
            )
            true
        }
        else -> false
    }
}
