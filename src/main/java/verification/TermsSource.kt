/*
 * Declares a suspending source of the terms, privacy policy and imprint URLs, returned as a
 * TermsResult.
 */
package verification

interface TermsSource {
    suspend fun fetchTerms(): TermsResult

    sealed interface TermsResult {
        data class Success(
                val termsOfServiceUrl: String,
                val privacyPolicyUrl: String,
                val imprintUrl: String
        ) : TermsResult
    }
}
