/*
 * Converts two source user models, UserData and ApiAuthenticatedUserResponse, into the same
 * UserProfile, renaming fields and filling defaults where the sources allow null. Both paths treat
 * a missing email block the same way: an empty address, and false for confirmation, newsletter and
 * receipt. Missing remaining referrals become 0, while names, tracking and marketing flags keep
 * their nulls.
 */
package app.userprofile

import api.models.UserData
import com.dormeria.lib.api.v1.models.ApiAuthenticatedUserResponse

/**
 * Arguments are passed by position, so their order must stay email, subject, body to match the
 * constructor.
 */
private fun UserData.SelvaTecSupportDetails.toSupportDetails() =
    UserProfile.SelvaTecSupportDetails(
        email,
        subject,
        body,
    )

private fun ApiAuthenticatedUserResponse.SelvaTecSupportDetails.toSupportDetailsFromApi() =
    UserProfile.SelvaTecSupportDetails(
        email,
        subject,
        body,
    )

@Suppress("CyclomaticComplexMethod")
fun UserData.toUserProfile(): UserProfile {
    // Comparing the confirmation with == true turns both null email and null flag into false, e.g.
    // email = null gives emailAddress "" and isEmailAddressConfirmed false.
    return UserProfile(
        id = id,
        phoneNumber = phoneNumber,
        firstName = firstName,
        lastName = lastName,
        customerId = customerId,
        version = version,
        isRegistered = isRegistered,
        currentTermsAccepted = currentTermsAccepted,
        minimumAgeConfirmed = minimumAgeConfirmed,
        emailAddress = email?.emailAddress ?: "",
        isEmailAddressConfirmed = email?.isConfirmed == true,
        newsletter = email?.newsletter ?: false,
        receipt = email?.receipt ?: false,
        tracking = tracking,
        referralCode = referralCode,
        remainingReferrals = remainingReferrals ?: 0,
        hasRedeemedReferralCode = hasRedeemedReferralCode,
        hasSelvaTecAccount = hasSelvaTecAccount,
        selvaTecContactDetails = selvaTecSupportDetails?.toSupportDetails(),
        marketing =
            UserProfile.Marketing(
                isAllowed = isMarketingAllowed,
                airshipNamedUserId = airshipNamedUserId,
                pushEnabled = additionalData?.pushEnabled,
                messageCenterEnabled = additionalData?.messageCenterEnabled,
            ),
    )
}

@Suppress("CyclomaticComplexMethod")
fun ApiAuthenticatedUserResponse.toUserProfileFromApi(): UserProfile {
    // Field names differ from UserData: uniqueCustomerId fills customerId, referringUserSet fills
    // hasRedeemedReferralCode, selvatecCustomerSet fills hasSelvaTecAccount, analyticsTracking
    // fills tracking, and the marketingAutomation channel flags fill the Marketing push and
    // message center fields.
    return UserProfile(
        id = id,
        phoneNumber = phoneNumber,
        firstName = firstName,
        lastName = lastName,
        customerId = uniqueCustomerId,
        version = version,
        isRegistered = registered,
        currentTermsAccepted = currentTermsAccepted,
        minimumAgeConfirmed = minimumAgeConfirmed,
        emailAddress = email?.emailAddress ?: "",
        isEmailAddressConfirmed = email?.confirmed == true,
        newsletter = email?.newsletter ?: false,
        receipt = email?.receipt ?: false,
        tracking = analyticsTracking,
        referralCode = referralCode,
        remainingReferrals = remainingReferrals ?: 0,
        hasRedeemedReferralCode = referringUserSet,
        hasSelvaTecAccount = selvatecCustomerSet,
        selvaTecContactDetails = selvatecSupportDetails?.toSupportDetailsFromApi(),
        marketing =
            UserProfile.Marketing(
                isAllowed = allowMarketing,
                airshipNamedUserId = airshipNamedUserId,
                pushEnabled = additionalData?.marketingAutomationPushChannelEnabled,
                messageCenterEnabled = additionalData?.marketingAutomationMessageCenterChannelEnabled,
            ),
    )
}

/** toUserProfileFromApi, by the name the user update calls it. */
fun ApiAuthenticatedUserResponse.toUserProfile(): UserProfile = toUserProfileFromApi()
