/*
 * Declares a suspending support email lookup whose result is an address, a general failure, or a
 * connectivity error.
 */
package app.support

interface SupportEmailProvider {
    suspend fun fetchSupportEmail(): SupportEmailResult

    sealed class SupportEmailResult {
        internal data class Success(val email: String) : SupportEmailResult()
        internal data object Failure : SupportEmailResult()
        internal data object ConnectivityError : SupportEmailResult()
    }

}
