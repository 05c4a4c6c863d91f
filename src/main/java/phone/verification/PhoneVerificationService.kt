/*
 * Requests a phone verification code in a fixed order: format the number for the resolved country,
 * send it to the service, solve any client challenge, then turn any captcha in the response into a
 * CaptchaRequired failure. Success carries the phone number returned by the server, and every
 * problem comes back as a failure value. Captcha images are fetched directly with OkHttp on the IO
 * dispatcher.
 */
package phone.verification

import app.captcha.Captcha
import com.dormeria.lib.api.v1.models.ApiPhoneVerificationRequest
import com.dormeria.lib.api.v1.models.ApiPhoneVerificationResponse
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import logging.Logger
import logging.logError
import logging.logWarning
import app.network2.ApiResult
import app.network2.ApiResult.ApiFailure
import app.network2.ApiResult.ApiFailure.HttpFailure
import app.network2.PassengerService
import app.network2.foldResult
import app.network2.logError
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.ByteString
import app.result.Result
import app.result.failure
import app.result.success

class PhoneVerificationService @JvmOverloads constructor(
    private val iokiService: PassengerService,
    private val phoneNumberFormatter: Transformer,
    private val countries: CountryIsoResolver,
    private val solveClientChallengeAction: Executor,
    private val okHttpClient: OkHttpClient = OkHttpClient()
) : PhoneVerifier {
    override suspend fun verifyPhoneNumber(
        phoneNumber: String,
        captchaStatus: PhoneVerifier.CaptchaStatus
    ): Result<String, PhoneVerifier.VerificationResult> {
        // A null from the formatter means the number can't be formatted for this country, so no
        // request is sent and PhoneNumberInvalid is returned.
        val formattedPhoneNumber = phoneNumberFormatter.transform(phoneNumber, countries.countryIso)
            ?: return failure(PhoneVerifier.VerificationResult.PhoneNumberInvalid)
        return requestVerificationCode(formattedPhoneNumber, captchaStatus)
    }

    private suspend fun requestVerificationCode(
        phoneNumber: String,
        captchaStatus: PhoneVerifier.CaptchaStatus
    ): Result<String, PhoneVerifier.VerificationResult> {
        val request = ApiPhoneVerificationRequest(phoneNumber, captchaStatus.toNullableBoolean())
        val result = iokiService.requestPhoneVerification(request)
        // Only unsuccessful results are folded here; a success continues with the client challenge.
        if (result !is ApiResult.Success) {
            // Each failure kind has its own handler: HTTP and unexpected errors become Generic,
            // connectivity errors NoConnection, intercepted ones Interrupted.
            return result.foldResult(
                onSuccess = ::noCaptchaResult,
                onApiError = ::onRequestFailed,
                onConnectivityError = ::onRequestError,
                onGenericError = ::onUnexpectedError,
                onIntercepted = ::onCaptchaRequestFailed
            )
        }
        // The challenge must succeed before the response is examined for a captcha; a failed
        // challenge discards the response and returns Generic.
        return when (solveClientChallenge(result.data.clientChallenge, solveClientChallengeAction)) {
            Executor.Result.Success -> handleVerificationResponse(result.data)
            Executor.Result.Failure -> failure(PhoneVerifier.VerificationResult.Generic)
        }
    }

    private suspend fun solveClientChallenge(
        challenge: ApiPhoneVerificationResponse.ClientChallenge?,
        action: Executor
    ): Executor.Result =
        when (challenge) {
            // A response without a client challenge counts as solved, so the Executor is only
            // called when the server sent one.
            null -> Executor.Result.Success
            else -> action.execute(challenge.id, challenge.challenge)
        }

    private suspend fun handleVerificationResponse(response: ApiPhoneVerificationResponse): Result<String, PhoneVerifier.VerificationResult> {
        // No captcha means verification went ahead, so success carries response.phoneNumber rather
        // than the locally formatted input.
        return when (val captcha = response.captcha) {
            null -> success(response.phoneNumber)
            else -> {
                val imageUrl = captcha.imageUrl
                val questionPrompt = captcha.questionPrompt
                // Branch order matters: an image URL wins even when a question is also present,
                // because resolveCaptcha folds the question into an ImageQuestion. Image and
                // question together give ImageQuestion, a question alone gives Question with no
                // download, and neither gives Generic.
                when {
                    imageUrl != null -> resolveCaptcha(captcha, response.phoneNumber, imageUrl, questionPrompt )
                    questionPrompt != null -> failure(
                        PhoneVerifier.VerificationResult.CaptchaRequired(
                            phoneNumber = response.phoneNumber,
                            captcha = Captcha.Question(captcha.id, questionPrompt)
                        )
                    )

                    else -> {
                        // With neither field set there is nothing to present, so the response is
                        // logged at error level and a Generic failure is returned.
                        if (Logger.isLoggable(LogLevel.ERROR)) {
                            Logger.error(
                                response,
                                "Unsupported captcha. Captcha is not null, but does not include 'image' nor 'question'!" +
                                    "User can't sign in. Backend should roll back until we support it",
                                null
                            )
                        }
                        failure(PhoneVerifier.VerificationResult.Generic)
                    }
                }
            }
        }
    }

    private suspend fun resolveCaptcha(
        captcha: ApiPhoneVerificationResponse.Captcha,
        phoneNumber: String,
        imageUrl: String,
        questionPrompt: String?
    ): Result<String, PhoneVerifier.VerificationResult> {
        // A failed download aborts with Generic instead of offering a captcha with no image.
        val imageData = downloadCaptchaImage(imageUrl) ?: run {
            if (Logger.isLoggable(LogLevel.WARN)) {
                Logger.warn(captcha, "Couldn't download captcha image", null)
            }
            return failure(PhoneVerifier.VerificationResult.Generic)
        }

        // The captcha kind follows whether a prompt accompanies the image: Image without one,
        // ImageQuestion with one. Both are failures because the user must answer before
        // continuing.
        return if (questionPrompt == null) {
            failure(
                PhoneVerifier.VerificationResult.CaptchaRequired(
                    phoneNumber = phoneNumber,
                    captcha = Captcha.Image(captcha.id, imageData)
                )
            )
        } else {
            failure(
                PhoneVerifier.VerificationResult.CaptchaRequired(
                    phoneNumber = phoneNumber,
                    captcha = Captcha.ImageQuestion(
                        captcha.id,
                        imageData,
                        questionPrompt
                    )
                )
            )
        }
    }

    /**
     * Runs the blocking OkHttp call on the IO dispatcher and returns the body bytes. It returns
     * null on a non-2xx status or a missing body, and on a malformed URL or any other exception,
     * which is also logged at warn level.
     */
    private suspend fun downloadCaptchaImage(url: String): ByteString? {
        return withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(URL(url)).get().build()
                val captchaImageBody = okHttpClient.newCall(request).execute()
                if (!captchaImageBody.isSuccessful) {
                    // The unsuccessful response is closed explicitly since its body is never read.
                    captchaImageBody.close()
                    return@withContext null
                }
                captchaImageBody.body?.byteString()
            } catch (e: Exception) {
                if (Logger.isLoggable(LogLevel.WARN)) {
                    Logger.warn(this, "Can't download captcha image", e)
                }
                null
            }
        }
    }

    private fun noCaptchaResult(response: ApiPhoneVerificationResponse) = failure(PhoneVerifier.VerificationResult.Generic)

    /**
     * The logging call is made only for its side effect; let ignores its return value and yields
     * the failure value.
     */
    private fun onRequestFailed(error: ApiFailure.HttpFailure) =
        logError(
            error = error,
            messageBlock = { "error on requesting phone verification code" }
        ).let {
            failure(PhoneVerifier.VerificationResult.Generic)
        }

    private fun onRequestError(error: ApiFailure.ConnectivityFailure) =
        logWarning(
            throwable = error.error
        ).let {
            failure(PhoneVerifier.VerificationResult.NoConnection)
        }

    private fun onUnexpectedError(error: ApiFailure.GenericFailure) =
            logError(
            throwable = error.error
        ).let {
            failure(PhoneVerifier.VerificationResult.Generic)
        }

    /**
     * Intercepted HTTP failures are logged like other request errors but reported as Interrupted,
     * so callers can tell them apart from Generic.
     */
    private fun onCaptchaRequestFailed(error: HttpFailure.InterceptedFailure) =
            logError(
            error = error,
            messageBlock = { "error on requesting phone verification code" }
        ).let {
            failure(PhoneVerifier.VerificationResult.Interrupted)
        }
}
