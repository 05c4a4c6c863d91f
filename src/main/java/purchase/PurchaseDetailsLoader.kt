/*
 * Builds a live list of purchases for the given ids by combining one observer flow per id. Each
 * emission rebuilds the list from the latest value of every flow.
 */
package purchase

import api.models.PurchaseDto
import app.purchase.Purchase
import app.purchase.toPurchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import purchases2.PurchaseChangeSourceContract

class PurchaseDetailsLoader(private val purchaseObserver: PurchaseChangeSourceContract) : RideMode {

    override suspend fun load(purchaseIds: List<String>): Flow<List<Purchase>> =
        combine(purchaseIds.map { purchaseObserver.observePurchase(it) }) { purchases ->
            // Keep the requested order and skip ids without a loaded purchase
            val purchasesById = mapPurchases(purchases)
            purchaseIds.mapNotNull(purchasesById::get)
        }

    /**
     * Null entries are dropped, and if two DTOs map to the same purchaseId, the later one wins.
     */
    private fun mapPurchases(purchases: Array<PurchaseDto?>): Map<String, Purchase> =
        purchases.filterNotNull().map { it.toPurchase() }
            .associateBy { it.purchaseId }
}
