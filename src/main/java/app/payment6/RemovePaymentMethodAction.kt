package app.payment6

import app.payment.EventStore
import app.result.Result
import app.status.Status

/**
 * Removes the payment method with the given id; on success the repository's stream reloads.
 */
class RemovePaymentMethodAction(private val repository: EventStore) {
    suspend operator fun invoke(id: String): Result<Unit, Status> = repository.loadValue(id)
}
