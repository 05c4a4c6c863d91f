package app.marketing.settings

import phone.verification.ChallengeRepository
import phone.verification.PhoneVerifier

/**
 * The phone verification parts the login screens are built from.
 */
interface DriverData {
    val challengeRepository: ChallengeRepository
    val phoneVerifier: PhoneVerifier
}
