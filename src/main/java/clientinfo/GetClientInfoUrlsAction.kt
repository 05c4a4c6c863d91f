/*
 * Declares a suspending fetch of the terms, privacy and imprint URLs, whose result is either a
 * Success holding all three or one of three FetchError cases.
 */
package clientinfo

import app.text.TextRef

interface GetClientInfoUrlsAction {
    suspend fun fetch(): FetchResult

    sealed interface FetchResult {
        sealed interface FetchError : FetchResult {
            data object Connectivity : FetchError
            data class Generic(val message: TextRef?) : FetchError
            data object Interrupted : FetchError
        }

        data class Success(
            val termsOfServiceUrl: String,
            val privacyPolicyUrl: String,
            val imprintUrl: String,
        ) : FetchResult
    }
}
