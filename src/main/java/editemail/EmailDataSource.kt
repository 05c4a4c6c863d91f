/*
 * Declares a suspending fetch of the user profile and whether an email is required.
 */
package editemail

import app.result.Result
import app.userprofile.UserProfile

interface EmailDataSource {
  suspend fun fetchEmail(): Result<EmailData, Unit>

  data class EmailData
  constructor(
      val userProfile: UserProfile,
      val emailRequired: Boolean,
  )
}
