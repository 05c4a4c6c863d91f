package app.payment6

import app.result.Result
import app.status.Status

/**
 * Fetches the PayPal secure element; it is the [ValueProvider] the purchase handlers are given.
 */
interface GetPaypalSecureElementAction : ValueProvider {
    suspend fun fetchItem(): Result<String, Status>

    override suspend fun fetchValue(): Result<String, Status> = fetchItem()
}
