package app.payment6

import app.flow.LoadState
import app.payment.EventStore
import kotlinx.coroutines.flow.Flow

/**
 * Each invoke asks the repository for its stream again.
 */
class DiscountStreamProvider(private val repository: EventStore) : StreamSupplier {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = repository.stream() as Flow<LoadState>
}
