package app.phone.edit

import app.captcha.Captcha

/**
 * The states of the edit phone number screen. [phoneNumberHint] is the user's current number,
 * loaded once in [Init].
 */
sealed interface PhoneNumberState {
    val phoneNumber: String

    /**
     * True while the current number loads or a verification is running.
     */
    val isLoading: Boolean

    data object Init : PhoneNumberState {
        override val phoneNumber: String = ""
        override val isLoading: Boolean = true
    }

    data class NotVerified(
        override val phoneNumber: String = "",
        val isPhoneNumberInvalid: Boolean = false,
        val phoneNumberHint: String,
    ) : PhoneNumberState {
        override val isLoading: Boolean get() = false
    }

    data class Verifying(
        override val phoneNumber: String,
        val phoneNumberHint: String,
    ) : PhoneNumberState {
        override val isLoading: Boolean get() = true
    }

    /**
     * The server asked for a captcha before it sends a code to [registeredNumber].
     */
    data class VerifyingCaptcha(
        override val phoneNumber: String,
        val phoneNumberHint: String,
        val registeredNumber: String,
        val captcha: Captcha,
    ) : PhoneNumberState {
        override val isLoading: Boolean get() = true
    }
}
