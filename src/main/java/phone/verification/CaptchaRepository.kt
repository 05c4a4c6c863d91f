/*
 * Sends a user's captcha answer to the service and maps the outcome to a ChallengeResult: success,
 * the first API error code, or a fixed no-connection or generic text resource.
 */
package phone.verification

import com.dormeria.lib.api.v1.models.ApiCaptchaRequest
import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.resources.AppResourceIds
import app.text.TextRef
import phone.verification.ChallengeRepository.ChallengeResult

class CaptchaRepository(
    private val iokiService: PassengerService
) : ChallengeRepository {
    /**
     * Each outcome category maps to exactly one ChallengeResult; only API errors carry a
     * server-supplied code.
     */
    override suspend fun submitChallengeResponse(captchaId: String, answer: String): ChallengeResult =
        iokiService
            .submitCaptcha(captchaId, ApiCaptchaRequest(answer))
            .foldResult(
                onSuccess = { ChallengeResult.Success },
                onApiError = { ChallengeResult.Failure(it.firstErrorCode()) },
                onConnectivityError = { ChallengeResult.Failure(TextRef.CREATOR.ofResource(AppResourceIds.errorNoConnection)) },
                onGenericError = { ChallengeResult.Failure(TextRef.CREATOR.ofResource(AppResourceIds.errorGeneric)) },
            )
}
