/*
 * Applies the push marketing flag: it saves the flag to the user profile, then switches tracker
 * logging to match.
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

internal class PushMarketingTracker(
	private val marketingAdapter: Tracker,
	private val editUserProfileAction: EditUserProfileAction
) : FlagProcessor {

	override suspend fun processFlag(enabled: Boolean): Result<Unit, Status> {
		val additionalData = AdditionalData(AdditionalDataType.PUSH, enabled)

		val result = editUserProfileAction.editUserProfile(additionalData = additionalData)
		// On failure the non-local return exits at once and leaves logging untouched; on success
		// logging is updated and the same result is returned.
		result
			.onFailure {
				return result
			}
			.onSuccess {
				marketingAdapter.setLoggingEnabled(enabled)
			}

		return result
	}
}
