package app.selectedproduct

import kotlinx.coroutines.flow.Flow

/**
 * Receives the requests to show the product selection that [ProductSelectionEventSender] sends.
 */
interface ProductSelectionEventObserver {
    fun events(): Flow<Unit>
}
