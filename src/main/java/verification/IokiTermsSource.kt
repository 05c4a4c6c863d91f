package verification

import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.fold
import verification.TermsSource.TermsResult

class IokiTermsSource(private val iokiService: PassengerService) : TermsSource {

    override suspend fun fetchTerms(): TermsResult {
        // Connection failures map to NotAvailable, a 4xx keeps only the first error code, and any
        // other failure gives UnknownError without a message.
        return iokiService.fetchClientInfo().fold(
            on2xx = { clientInfo ->
                TermsResult.Success(
                    clientInfo.i(),
                    clientInfo.d(),
                    clientInfo.c())
            },
            on4xx = {
                UnknownError(
                        message = it.firstErrorCode()
                )
            },
            onConnection = { NotAvailable },
            onGeneric = { UnknownError(message = null) }
        )
    }

}
