/*
 * Requests a verification code through PhoneVerifier and converts both the approval status input
 * and the failure results into this package's types. The captcha status is mapped one to one,
 * verifier failures are converted case by case, and success is returned unchanged.
 */
package verification

import app.resources.AppResourceIds
import app.result.Result
import app.text.TextRef
import feature.approval.ApprovalStatus
import phone.verification.PhoneVerifier
import verification.PhoneVerificationRequester.PhoneVerificationResult

class PhoneVerificationRequesterImpl(private val requestPhoneVerificationCodeAction: PhoneVerifier) :
        PhoneVerificationRequester {

    override suspend fun requestCode(
            phoneNumber: String,
            captchaApprovalStatus: ApprovalStatus
    ): Result<String, PhoneVerificationResult> {
        // Used as an expression, this when must cover every ApprovalStatus value, so a new status
        // will not compile until it is mapped here.
        val captchaStatus = when (captchaApprovalStatus) {
            ApprovalStatus.APPROVED -> PhoneVerifier.CaptchaStatus.APPROVED
            ApprovalStatus.NOT_ASKED -> PhoneVerifier.CaptchaStatus.NOT_ASKED
        }
        return when (val result = requestPhoneVerificationCodeAction.verifyPhoneNumber(phoneNumber,
                captchaStatus = captchaStatus)) {
            is Result.Failure -> Result.Failure(when (result.error) {
                PhoneVerifier.VerificationResult.PhoneNumberInvalid ->
                    PhoneVerificationResult.PhoneNumberInvalid
                // Interrupted gets no message, unlike the Generic and NoConnection cases, which
                // get resource texts.
                PhoneVerifier.VerificationResult.Interrupted -> PhoneVerificationResult.Generic()
                is PhoneVerifier.VerificationResult.CaptchaRequired ->
                    PhoneVerificationResult.CaptchaRequired(result.error.phoneNumber,
                            result.error.captcha)
                is PhoneVerifier.VerificationResult.Generic ->
                    PhoneVerificationResult.Generic(message = TextRef.ofResource(AppResourceIds.genericErrorMessage))
                is PhoneVerifier.VerificationResult.NoConnection ->
                    PhoneVerificationResult.Generic(message = TextRef.ofResource(AppResourceIds.noConnectionMessage))
            })
            is Result.Success -> result
        }
    }
}
