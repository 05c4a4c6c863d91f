/*
 * Fetches one page of claimable purchases, newest first, from the purchase service and rewraps the
 * reply as the page-source result, turning service errors into payment states.
 */
package purchase

import api.models.PurchaseQuery
import api.models.PurchaseState
import app.result.Result
import app.status.Status
import purchase.PurchasePageSource.PurchasesForPage
import purchases.toPaymentState
import network.PurchaseService

class ClaimablePurchaseFetcher(private val purchaseService: PurchaseService) : PurchasePageSource {

    override suspend fun fetchPage(page: Int): Result<PurchasesForPage, Status> {
        val params = PurchaseQuery(
            page = page,
            state = PurchaseState.CLAIMABLE,
            sort = PurchaseQuery.SortOrder.DESCENDING
        )
        // Both branches rebuild the result, so callers see PurchasesForPage and Status rather than
        // the service's own types.
        return when (val result = purchaseService.getPurchases(params)) {
            is Result.Failure -> Result.Failure(result.error.toPaymentState())
            is Result.Success -> Result.Success(toPurchasesForPage(result.data))
        }
    }
}
