package app.profile.email

import app.userprofile.UserProfile

/**
 * The missing email screen may set the address only while the profile has none.
 */
internal val UserProfile.isEmailEditable: Boolean
    get() = emailAddress.isEmpty()
