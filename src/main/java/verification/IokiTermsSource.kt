/*
 * Adapts the passenger service's client info call to TermsSource, reducing its four outcome kinds
 * to a TermsResult.
 */
package verification

import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import verification.TermsSource.TermsResult

class IokiTermsSource(private val iokiService: PassengerService) : TermsSource {

    override suspend fun fetchTerms(): TermsResult {
        // Only API errors keep a message, the first error code; connectivity failures yield
        // NotAvailable and other failures an UnknownError with a null message.
        return iokiService.fetchClientInfo().foldResult(
            onSuccess = { clientInfo ->
                TermsResult.Success(
                    clientInfo.termsOfServiceUrl,
                    clientInfo.privacyPolicyUrl,
                    clientInfo.imprintUrl)
            },
            onApiError = {
                UnknownError(
                        message = it.firstErrorCode()
                )
            },
            onConnectivityError = { NotAvailable },
            onGenericError = { UnknownError(message = null) }
        )
    }

}
