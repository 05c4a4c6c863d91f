package purchase

import api.models.ApiPurchase
import api.response.ResponseBody2
import app.purchase.toPurchase
import purchase.PurchasePageSource.PurchasesForPage

/** One page of purchases; a response without paging data is the only page. */
internal fun toPurchasesForPage(response: ResponseBody2<List<ApiPurchase>>): PurchasesForPage =
    PurchasesForPage(
        purchases = response.items.map { it.toPurchase() },
        isLastPage = response.meta?.lastPage ?: true,
    )
