/*
 * Snapshot of everything the pin code screen shows; captcha is null when no captcha is set.
 */
package app.pincode

import app.captcha.Captcha

data class PinCodeState(
    val phoneNumber: String,
    val pinCode: String,
    val isSubmitting: Boolean,
    val isSupportEmailLoading: Boolean,
    val isCodeRequesting: Boolean,
    val isCaptchaSubmitting: Boolean,
    val resendTimer: ResendTimer,
    val attempts: Int,
    val captcha: Captcha?,
)
