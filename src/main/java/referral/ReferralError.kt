package referral

/**
 * Why referral data is missing: referrals are not available to this user, or loading failed.
 */
sealed interface ReferralError {
    data object Unavailable : ReferralError
    data object Unknown : ReferralError
}
