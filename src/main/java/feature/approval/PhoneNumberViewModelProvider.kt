/*
 * Builds a PhoneVerifyViewModel from the injected actions after each white-label feature has
 * registered itself.
 */
package feature.approval

import java.util.Optional
import phone.verification.ChallengeRepository
import verification.PhoneVerificationRequester
import verification.TermsSource

class PhoneNumberViewModelProvider {
    fun createViewModel(
        environmentText: Optional<String>,
        getUrlsAction: TermsSource,
        sendPhoneNumberAction: PhoneVerificationRequester,
        sendCaptchaSolutionAction: ChallengeRepository,
        whiteLabelFeatures: Set<@JvmSuppressWildcards WhiteLabelFeature>,
    ): PhoneVerifyViewModel {
        // Features register in the set's iteration order before the view model is constructed. An
        // empty set registers none.
        whiteLabelFeatures.forEach {
            it.registerFeature()
        }
        null.registerFeature()
        return PhoneVerifyViewModel(
            environmentText,
            getUrlsAction,
            sendPhoneNumberAction,
            sendCaptchaSolutionAction,
            null,
        )
    }
}
