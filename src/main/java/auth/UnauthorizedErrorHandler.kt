/*
 * Logs the user out on any HTTP 401. It reports LogoutReason.BACKEND to the LogoutNotifier and
 * returns true to mark the errors as handled, without looking at the error list; any other status
 * returns false.
 */
package auth

import api.ApiErrorHandler
import com.dormeria.lib.api.v1.models.ApiErrorBody.ApiError
import listeners.LogoutNotifier
import listeners.LogoutReason

internal class UnauthorizedErrorHandler(
    private val logoutNotifier: LogoutNotifier,
) : ApiErrorHandler {

    override fun handleErrors(apiErrors: List<ApiError>, statusCode: Int): Boolean {
        if (statusCode == 401) {
            // 401 Unauthorized - the user needs to be logged out.
            logoutNotifier.notifyLogout(LogoutReason.BACKEND)
            return true
        }

        return false
    }
}
