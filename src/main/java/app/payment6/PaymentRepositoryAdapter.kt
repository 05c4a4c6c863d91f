/*
 * Exposes the event store's payment methods as a result provider by forwarding each fetch
 * directly.
 */
package app.payment6

import app.balance.PaymentMethod
import app.payment.EventStore
import app.result.Result
import app.status.Status

class PaymentRepositoryAdapter(private val repository: EventStore): ResultProvider {
    override suspend fun fetchResult(): Result<List<PaymentMethod>, Status> {
        return repository.fetchItem()
    }
}
