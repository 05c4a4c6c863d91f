package app.payment6

import app.payment.EventStore

class PaymentRepositoryAdapter(private val repository: EventStore): ResultProvider {
    /**
     * Passes the stored item through untouched; it may be null.
     */
    override suspend fun fetchResult(): Any? {
        return repository.fetchItem()
    }
}
