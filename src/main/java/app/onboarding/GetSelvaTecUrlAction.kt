package app.onboarding

import app.result.Result
import app.status.Status

/**
 * Asks the backend for the SelvaTec page that adds a payment method of the given type.
 */
interface GetSelvaTecUrlAction {

    enum class PaymentType { CARD, SEPA_DEBIT }

    suspend operator fun invoke(params: PaymentType): Result<String, Status>
}
