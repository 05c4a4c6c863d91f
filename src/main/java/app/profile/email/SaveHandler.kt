/*
 * Suspends until a save finishes, then returns Success with a missing-email flag, or Error.
 */
package app.profile.email

interface SaveHandler {
    suspend fun handle(): SaveResult

    sealed class SaveResult {
        data class Success(val hasMissingEmail: Boolean) : SaveResult()
        data object Error : SaveResult()
    }
}
