package app.userdiscount

import app.userprofile.UserProfile

/**
 * All the data that is loaded from multiple sources and then is needed for the application
 */
data class UserData(
    val userProfile: UserProfile,
    val appliedDiscounts: List<AppliedDiscount>,
    val applyForConcessionaryFareEmail: String?,
    val permissionCenterEnabled: Boolean
)
