/*
 * Treats HTTP 401 as the backend ending the session: it sends a BACKEND logout notification and
 * reports the response as handled.
 */
package app.auth.errors

import listeners.LogoutNotifier
import listeners.LogoutReason
import app.network2.ListItemChecker
import com.dormeria.lib.api.v1.models.ApiErrorBody.ApiError

class UnauthorizedErrorHandler(
  private val logoutNotifier: LogoutNotifier
) : ListItemChecker {
  override fun hasItemAt(
    apiErrors: List<ApiError>,
    statusCode: Int
  ): Boolean {
    // HTTP 401: the backend no longer accepts the session
    if (statusCode == 401) {
      logoutNotifier.notifyLogout(LogoutReason.BACKEND)
      return true
    }

    // The API error list is never read, so any non-401 status returns false and sends no
    // notification.
    return false
  }
}
