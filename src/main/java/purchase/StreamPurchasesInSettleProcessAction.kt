package purchase

import app.purchase.Purchase
import kotlinx.coroutines.flow.Flow

/**
 * Follows purchases whose settlement was started and emits them as they are updated.
 */
interface StreamPurchasesInSettleProcessAction {
    fun stream(purchaseIds: List<String>): Flow<List<Purchase>>
}
