package app.ride.inquiry

/**
 * Whether the referral prompt is due for the given passenger count; ReferralsEnabledCheck is the
 * implementation.
 */
interface ShouldShowReferralPrompt {
    suspend fun shouldShowReferralPrompt(page: Int): Boolean

    suspend fun check(passengerCount: Int): Boolean = shouldShowReferralPrompt(passengerCount)
}

/** The name ReferralsEnabledCheck implements. */
typealias ReferralsPolicy = ShouldShowReferralPrompt
