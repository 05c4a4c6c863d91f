package app.payments

import app.payment.EventStore

/**
 * Makes the payment method list load again: clearing the store reloads it for every subscriber of
 * its stream.
 */
class RefreshPaymentMethods(private val repository: EventStore) {
    operator fun invoke() = repository.clear()
}
