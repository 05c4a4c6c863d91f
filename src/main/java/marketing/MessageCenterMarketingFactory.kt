/*
 * Creates the message-center flag handler, which stores the flag on the user profile and then
 * toggles tracking.
 */
package marketing

import app.tracking.Tracker
import user.EditUserProfileAction

class MessageCenterMarketingFactory {
	fun create(marketingAdapter: Tracker, editUserProfileAction: EditUserProfileAction): FlagHandler {
		return MessageCenterMarketingTracker(marketingAdapter, editUserProfileAction)
	}
}
