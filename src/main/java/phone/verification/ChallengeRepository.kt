/*
 * Submits a solution for a challenge by its id; a failure may carry an error message, or null.
 */
package phone.verification

import app.text.TextRef

interface ChallengeRepository {

  suspend fun submitChallengeResponse(challengeId: String, solution: String): ChallengeResult

  sealed interface ChallengeResult {

    data object Success : ChallengeResult

    data class Failure(val errorMessage: TextRef?) : ChallengeResult
  }
}
