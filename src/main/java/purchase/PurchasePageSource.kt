package purchase

import app.purchase.Purchase
import app.result.Result

interface PurchasePageSource {
    suspend fun fetchPage(page: Int): Result<PurchasesForPage>

    /**
     * isLastPage tells callers when to stop requesting further pages.
     */
    data class PurchasesForPage(val purchases: List<Purchase>, val isLastPage: Boolean)
}
