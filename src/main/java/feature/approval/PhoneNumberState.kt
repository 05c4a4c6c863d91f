/*
 * Lists the states the phone-number screen can be in. Every variant keeps the entered number, and
 * each variant except LoadingUrls also carries the three legal URLs, which may be null.
 */
package feature.approval

import app.captcha.Captcha

sealed interface PhoneNumberState {
    val number: String

    data class Idle(
        override val number: String,
        val privacyPolicyUrl: String?,
        val termsOfServiceUrl: String?,
        val imprintUrl: String?,
    ) : PhoneNumberState

    data class LoadingUrls(
        override val number: String,
        val pendingAction: (() -> Unit)?,
    ) : PhoneNumberState

    data class VerifyingCaptcha(
        override val number: String,
        val registeredNumber: String,
        val privacyPolicyUrl: String?,
        val termsOfServiceUrl: String?,
        val imprintUrl: String?,
        val captcha: Captcha,
    ) : PhoneNumberState

    data class SendingNumber(
        override val number: String,
        val privacyPolicyUrl: String?,
        val termsOfServiceUrl: String?,
        val imprintUrl: String?,
    ) : PhoneNumberState
}
