package purchases2

import api.models.PurchaseDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

interface PurchaseChangeSourceContract {
    /**
     * Emits the fetched purchases for userId again after each detected change.
     */
    suspend fun watchPurchases(userId: String): Flow<Any>

    /**
     * The purchase with this id from each fetch of [watchPurchases] (as the settle stream reads
     * them); null when a fetch does not list it.
     */
    suspend fun observePurchase(purchaseId: String): Flow<PurchaseDto?> =
        watchPurchases(purchaseId).filterIsInstance<List<*>>().map { purchases ->
            purchases.filterIsInstance<PurchaseDto>().firstOrNull { it.id == purchaseId }
        }
}
