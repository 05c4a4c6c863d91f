/*
 * Reports whether the user profile consents to marketing messages, treating a missing profile,
 * consents or value as false.
 */
package marketing

import app.userprofile.UserProfileRepository2
import userprofile.awaitUserProfile

class UserProfileMarketingConsentChecker(
	private val userProfileRepository: UserProfileRepository2
) : Task2 {

	override suspend fun runTask(): Boolean {
		return userProfileRepository.awaitUserProfile()?.marketingConsents()?.observingMessages() ?: false
	}
}
