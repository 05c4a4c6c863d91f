/*
 * Contract for loading purchases one numbered page at a time, with a flag marking the last page.
 */
package purchase

import app.purchase.Purchase
import app.result.Result
import app.status.Status

interface PurchasePageSource {
    suspend fun fetchPage(page: Int): Result<PurchasesForPage, Status>

    data class PurchasesForPage(val purchases: List<Purchase>, val isLastPage: Boolean)
}
