/*
 * Supplies the event store's stream whenever this provider is invoked.
 */
package app.payment6

import app.payment.EventStore

class DiscountStreamProvider(private val repository: EventStore) : StreamSupplier {
    override fun invoke() = repository.stream()
}
