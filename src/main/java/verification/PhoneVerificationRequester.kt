/*
 * Declares how a phone verification code is requested: success carries a String, and failure is
 * one of three PhoneVerificationResult cases.
 */
package verification

import app.captcha.Captcha
import app.result.Result
import app.text.TextRef
import feature.approval.ApprovalStatus

interface PhoneVerificationRequester {

    suspend fun requestCode(
            phoneNumber: String,
            captchaApprovalStatus: ApprovalStatus
    ): Result<String, PhoneVerificationResult>

    sealed interface PhoneVerificationResult {
        data object PhoneNumberInvalid : PhoneVerificationResult
        data class CaptchaRequired(
                val phoneNumber: String,
                val captcha: Captcha
        ) : PhoneVerificationResult
        // The implementation leaves the message null only for interrupted requests.
        data class Generic(val message: TextRef? = null) : PhoneVerificationResult
    }
}
