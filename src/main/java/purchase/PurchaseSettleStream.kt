package purchase

import api.models.ApiPurchase
import api.response.ResponseBody2
import app.purchase.Purchase
import app.purchase.toPurchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import purchases2.PurchaseChangeSourceContract

/**
 * Follows each settling purchase through the purchase change source and emits the purchases it
 * fetches after each change.
 */
class PurchaseSettleStream(
    private val changeSource: PurchaseChangeSourceContract,
) : StreamPurchasesInSettleProcessAction {

    override fun stream(purchaseIds: List<String>): Flow<List<Purchase>> =
        purchaseIds.map { purchaseId -> flow { emitAll(changeSource.watchPurchases(purchaseId)) } }
            .merge()
            .filterIsInstance<ResponseBody2<*>>()
            .map { response ->
                (response.items as? List<*>).orEmpty().filterIsInstance<ApiPurchase>().map { it.toPurchase() }
            }
}
