package purchase

import app.purchase.Purchase
import kotlinx.coroutines.flow.Flow

/**
 * Follows the given purchases, in the given order; [PurchaseDetailsLoader] is the implementation.
 */
interface RideMode {
    suspend fun load(purchaseIds: List<String>): Flow<List<Purchase>>
}
