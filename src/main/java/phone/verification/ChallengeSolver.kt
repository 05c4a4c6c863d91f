/*
 * Answers a client challenge by making a nonce and hashing the challenge prefix with the client
 * secret and that nonce. It then submits the hash and the nonce together to the passenger service.
 * Every non-success outcome becomes Executor.Result.Failure, and only the logging differs per
 * error kind.
 */
package phone.verification

import app.environment.Environment
import app.network2.PassengerService
import app.network2.foldResult
import app.network2.logError
import com.dormeria.lib.api.v1.models.ApiClientChallengeRequest
import okio.ByteString.Companion.encodeUtf8
import logging.LogLevel
import logging.Logger

internal class ChallengeSolver(
  private val iokiService: PassengerService,
  private val environment: Environment,
  private val generateNonce: () -> String,
) : Executor {

  /**
   * Uses RandomStrings::generate for nonces, while the primary constructor accepts any generator.
   */
  constructor(
    iokiService: PassengerService,
    environment: Environment,
  ) : this(iokiService, environment, RandomStrings::generate)

  override suspend fun execute(challengeId: String, prefix: String): Executor.Result {
    // A fresh nonce per execution; the hash and the request must both use this same value.
    val nonce = generateNonce()
    val solutionForCurrentChallenge = solveChallenge(nonce, prefix)
    val solutionRequest = ApiClientChallengeRequest(solutionForCurrentChallenge, nonce)
    val solutionResponse = iokiService.submitClientChallenge(challengeId, solutionRequest)
    return solutionResponse.foldResult(
      { Executor.Result.Success },
      {
        logError(it) { "ApiError: Can't solve client challenge..." }
        Executor.Result.Failure
      },
      {
        // Guarded by isLoggable, so nothing reaches the Logger when WARN is disabled.
        if (Logger.isLoggable(LogLevel.WARN)) {
          Logger.warn(this, "ConnectivityError: Can't solve client challenge...", null)
        }
        Executor.Result.Failure
      },
      {
        val error = it.error
        if (Logger.isLoggable(LogLevel.ERROR)) {
          Logger.error(this, "GenericError: Can't solve client challenge...", error)
        }
        Executor.Result.Failure
      },
    )
  }

  private fun solveChallenge(nonce: String, prefix: String): String {
    // The concatenation order feeds the hash. The result is the lowercase hex of SHA-256 over the
    // UTF-8 bytes, always 64 characters.
    val stringForChallenge = prefix + environment.clientSecret + nonce
    // the solution is derived from prefix, client secret and nonce
    return stringForChallenge.encodeUtf8().sha256().hex()
  }
}
