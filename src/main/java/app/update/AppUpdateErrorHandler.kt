/*
 * Turns an HTTP 406 response carrying a version-outdated error into a potential app update that
 * holds the current app version.
 */
package app.update

import app.network2.ListItemChecker
import app.outdated.PotentialAppUpdate
import app.outdated.ScreenDataSource
import com.dormeria.lib.api.v1.models.ApiErrorBody

class AppUpdateErrorHandler(
    private val potentialAppUpdateProvider: ScreenDataSource,
    private val appVersion: String,
) : ListItemChecker {

    override fun hasItemAt(apiErrors: List<ApiErrorBody.ApiError>, httpCode: Int): Boolean {
        // Any other status or error list returns false and leaves the data source untouched.
        if (httpCode == 406 && apiErrors.isVersionOutdated()) {
            potentialAppUpdateProvider.setCallback(PotentialAppUpdate.ByOutdatedAppVersion(appVersion))
            return true
        }
        return false
    }
}
