package purchases2

import kotlinx.coroutines.flow.Flow

interface PurchaseChangeSourceContract {
    /**
     * Emits the fetched purchases for userId again after each detected change.
     */
    suspend fun watchPurchases(userId: String): Flow<Any>
}
