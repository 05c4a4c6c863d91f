package editemail

import app.userprofile.UserProfile

internal interface EmailDataSource {
  suspend fun fetchEmail(): EmailData

  /**
   * Pairs the loaded profile with whether an email is required.
   */
  data class EmailData
  constructor(
      val userProfile: UserProfile,
      val isEmailRequired: Boolean,
  )
}
