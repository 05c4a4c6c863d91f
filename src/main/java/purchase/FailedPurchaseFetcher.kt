/*
 * Loads failed purchases in one request, newest first, and maps each returned item to the app's
 * Purchase model; a service error becomes a payment state.
 */
package purchase

import api.models.PurchaseQuery
import api.models.PurchaseStatus
import app.purchase.Purchase
import app.purchase.toPurchase
import app.result.Result
import app.status.Status
import purchases.toPaymentState
import network.PurchaseService

class FailedPurchaseFetcher(private val purchaseService: PurchaseService) : ApiService {

    override suspend fun fetchFailedPurchases(): Result<List<Purchase>, Status> {
        // Only page 1 is requested, with a limit of 500, and no further pages are fetched.
        val params = PurchaseQuery(
            status = PurchaseStatus.FAILED,
            page = 1,
            sort = PurchaseQuery.SortOrder.DESCENDING,
            limit = 500
        )
        return when (val result = purchaseService.getPurchases(params)) {
            is Result.Failure -> Result.Failure(result.error.toPaymentState())
            is Result.Success -> Result.Success(result.data.items.map { it.toPurchase() })
        }
    }
}
