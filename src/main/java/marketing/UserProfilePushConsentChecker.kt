/*
 * Reports whether the user profile consents to marketing push notifications; a missing profile,
 * consents or value yields false.
 */
package marketing

import app.userprofile.UserProfileRepository2
import userprofile.awaitUserProfile

class UserProfilePushConsentChecker(
	private val userProfileRepository: UserProfileRepository2
) : RetryTask {

	override suspend fun runWithRetry(): Boolean {
		return userProfileRepository.awaitUserProfile()?.marketingConsents()?.observingPushNotifications() ?: false
	}
}
