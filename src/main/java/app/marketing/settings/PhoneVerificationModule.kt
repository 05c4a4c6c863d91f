package app.marketing.settings

import phone.verification.ChallengeRepository
import phone.verification.PhoneVerifier

/**
 * The phone verification parts the edit-phone-number screen is built from.
 */
interface PhoneVerificationModule {
    val challengeRepository: ChallengeRepository
    val phoneVerifier: PhoneVerifier
}
