/*
 * Verifies a phone number, returning a Result that holds a String on success or a
 * VerificationResult describing why it failed.
 */
package phone.verification

import app.captcha.Captcha
import app.result.Result

interface PhoneVerifier {
  suspend fun verifyPhoneNumber(
    phoneNumber: String,
    captchaStatus: CaptchaStatus,
  ): Result<String, VerificationResult>

  enum class CaptchaStatus {
    APPROVED, NOT_ASKED;

    // APPROVED maps to true and NOT_ASKED to null, so false never occurs.
    fun toNullableBoolean() = when (this) {
      APPROVED -> true
      NOT_ASKED -> null
    }
  }

  sealed class VerificationResult {

    data class CaptchaRequired(
      val phoneNumber: String,
      val captcha: Captcha,
    ) : VerificationResult()

    data object Interrupted : VerificationResult()

    data object Generic : VerificationResult()

    data object NoConnection : VerificationResult()

    data object PhoneNumberInvalid : VerificationResult()
  }
}
