/*
 * Applies the message-center marketing flag: it saves the flag to the user profile, then switches
 * tracker tracking to match.
 */
package marketing

import app.notification.data.AdditionalData
import notification.AdditionalDataType
import app.result.Result
import app.result.onFailure
import app.result.onSuccess
import app.status.Status
import app.tracking.Tracker
import user.EditUserProfileAction

internal class MessageCenterMarketingTracker(
	private val marketingAdapter: Tracker,
	private val editUserProfileAction: EditUserProfileAction
) : FlagHandler {

	override suspend fun handleFlag(enabled: Boolean): Result<Unit, Status> {
		val additionalData = AdditionalData(AdditionalDataType.MESSAGE_CENTER, enabled)

		val result = editUserProfileAction.editUserProfile(additionalData = additionalData)
		// The return inside onFailure leaves handleFlag early, so tracking only changes after the
		// profile edit succeeds; either way the edit's result is returned.
		result
			.onFailure {
				return result
			}
			.onSuccess {
				marketingAdapter.setTrackingEnabled(enabled)
			}

		return result
	}
}
