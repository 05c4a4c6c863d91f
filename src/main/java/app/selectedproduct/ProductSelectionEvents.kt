package app.selectedproduct

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Joins the drawer's sender and the product selection's observer over one shared flow. Without
 * replay, a request sent while nobody observes is dropped.
 */
class ProductSelectionEvents : ProductSelectionEventSender, ProductSelectionEventObserver {
    private val requests = MutableSharedFlow<Unit>()

    override suspend fun send() {
        requests.emit(Unit)
    }

    override fun events(): Flow<Unit> = requests
}
