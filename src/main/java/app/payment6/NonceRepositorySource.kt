/*
 * Fetches a payment method's nonce through the event store's saveValue; the result may be null.
 */
package app.payment6

import app.payment.EventStore

internal class NonceRepositorySource(
    private val repository: EventStore
) : NonceRepository {
    override suspend fun loadNonce(paymentMethodId: String): String? = repository.saveValue(paymentMethodId)
}
