package app.userprofile

import api.models.UserData
import com.dormeria.lib.api.v1.models.ApiAuthenticatedUserResponse

private fun UserData.SelvaTecSupportDetails.toSupportDetails() =
    UserProfile.SelvaTecSupportDetails(
        email,
        subject,
        body,
    )

/**
 * The arguments are positional, so b(), c() and a() fill email, subject and body in that order.
 */
private fun ApiAuthenticatedUserResponse.SelvaTecSupportDetails.toSupportDetailsFromApi() =
    UserProfile.SelvaTecSupportDetails(
        b(),
        c(),
        a(),
    )

@Suppress("CyclomaticComplexMethod")
fun UserData.toUserProfile(): UserProfile {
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
    // These defaults match toUserProfile: no email gives "" and false, and no referral count gives
    // 0.
    return UserProfile(
        id = id,
        phoneNumber = m(),
        firstName = h(),
        lastName = i(),
        customerId = r(),
        version = a(),
        isRegistered = p(),
        currentTermsAccepted = f(),
        minimumAgeConfirmed = l(),
        emailAddress = g()?.b() ?: "",
        isEmailAddressConfirmed = g()?.a() == true,
        newsletter = g()?.c() ?: false,
        receipt = g()?.d() ?: false,
        tracking = e(),
        referralCode = n(),
        remainingReferrals = q() ?: 0,
        hasRedeemedReferralCode = o(),
        hasSelvaTecAccount = j(),
        selvaTecContactDetails = k()?.toSupportDetailsFromApi(),
        marketing =
            UserProfile.Marketing(
                isAllowed = d(),
                airshipNamedUserId = c(),
                pushEnabled = b()?.b(),
                messageCenterEnabled = b()?.a(),
            ),
    )
}
