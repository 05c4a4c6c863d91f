/*
 * Creates a SEPA setup intent through the passenger service and turns the reply into Stripe
 * confirm parameters or into a failure result.
 */
package app.bootstrap2

import app.network2.PassengerService
import app.network2.foldResult
import app.result.Result
import app.result.failure
import app.result.success
import app.status.Status
import com.stripe.android.model.ConfirmSetupIntentParams

internal class SepaSetupIntentRepository(
    private val iokiService: PassengerService
) : SetupIntentRepository {
    /**
     * API, connectivity and generic errors all become the generic error result, while an
     * intercepted call fails with a null status, so callers must handle a null error.
     */
    override suspend fun createSetupIntent(name: String, email: String, iban: String): Result<ConfirmSetupIntentParams, Status?> {
        return iokiService.fetchCreditPackages().foldResult(
            // Builds the SEPA confirm params from the created setup intent
            onSuccess = { success(createSepaConfirmParams(iban, name, email, it.clientSecret)) },
            onApiError = { Status.factory.genericErrorResult() },
            onConnectivityError = { Status.factory.genericErrorResult() },
            onGenericError = { Status.factory.genericErrorResult() },
            onIntercepted = { failure(null) }
        )
    }
}
