package app.payment6

import app.balance.PaymentMethod
import app.flow.LoadState
import kotlinx.coroutines.flow.Flow

/**
 * Streams the user's payment methods as load states.
 */
interface StreamSupplier {
    operator fun invoke(): Flow<LoadState<List<PaymentMethod>>>
}
