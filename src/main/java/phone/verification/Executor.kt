package phone.verification

/**
 * Solves the client challenge of a phone verification.
 */
interface Executor {
  suspend fun execute(challengeId: String, prefix: String): Result

  sealed interface Result {
    data object Success : Result

    data object Failure : Result
  }
}
