package app.payment6

import app.result.Result
import app.status.Status

/**
 * Fetches a PayPal client token from the backend; it is the [CreatePaypalClientTokenAction] the
 * PayPal flow starts with.
 */
interface PaypalClientTokenProviderAction : CreatePaypalClientTokenAction {
    suspend fun fetchClientToken(): Result<String, Status>

    override suspend fun fetchItem(): Result<String, Status> = fetchClientToken()
}
