package app.payment6

import app.result.Result
import app.status.Status

/**
 * Creates the client token the PayPal SDK is started with.
 */
interface CreatePaypalClientTokenAction {
    suspend fun fetchItem(): Result<String, Status>
}
