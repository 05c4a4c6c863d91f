/*
 * Keeps a paged list of purchases and the ids of purchases being settled in one state flow, and
 * exposes the list and an "any settle in progress" flag as flows. read loads the next page, first
 * fetching failed purchases on the first call, and merges results by purchaseId. put starts an
 * update stream for one id, and each update replaces matching purchases and drops their ids. clear
 * resets everything to the initial state.
 */
package app.purchases

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.purchase.Purchase
import purchase.ApiService
import purchase.PurchasePageSource
import purchase.StreamPurchasesInSettleProcessAction
import app.result.Result
import app.status.Status

class PurchaseStore(
    private val getPurchasesForPageAction: PurchasePageSource,
    private val getFailedPurchasesAction: ApiService,
    private val streamPurchasesInSettleProcessAction: StreamPurchasesInSettleProcessAction,
    private val coroutineScope: CoroutineScope
) : KeyValueStore {
    private val state: MutableStateFlow<State> = MutableStateFlow(State())

    override val observeChanges: Flow<List<Purchase>> = state.map { it.purchases }

    /**
     * distinctUntilChanged emits only when the flag flips, so adding a second id while one is
     * already settling emits nothing.
     */
    override val observeValues: Flow<Boolean> = state.map { data ->
        data.settleInProgressPurchaseIds.isNotEmpty()
    }.distinctUntilChanged()

    constructor(
        getPurchasesForPageAction: PurchasePageSource,
        getFailedPurchasesAction: ApiService,
        streamPurchasesInSettleProcessAction: StreamPurchasesInSettleProcessAction
    ) : this(
        getPurchasesForPageAction,
        getFailedPurchasesAction,
        streamPurchasesInSettleProcessAction,
        CoroutineScope(Dispatchers.Default)
    )

    override fun put(id: String) {
        state.update { data ->
            if (data.settleInProgressPurchaseIds.contains(id)) {
                // A duplicate id starts no second stream and leaves the state unchanged.
                return@update data
            }

            coroutineScope.launch {
                streamPurchasesInSettleProcessAction.load(listOf(id))
                    .collect { updated -> updateSettleInProgress(updated) }
            }

            data.copy(
                settleInProgressPurchaseIds = data.settleInProgressPurchaseIds + id
            )
        }
    }

    override fun clear() {
        state.value = State()
    }

    override suspend fun read(): Result<*, Status> {
        // Once the last page is reached, read does nothing until clear resets the state.
        if (state.value.isLastPage) {
            return Result.Success(Unit)
        }

        // Page 0 means nothing has been loaded yet, so failed purchases are fetched just before
        // page 1; a failure there is ignored.
        if (state.value.page == 0) {
            loadFailedPurchases()
        }

        // Pages are 1-based, so the first read fetches page 1.
        val newPage = state.value.page + 1
        val purchases = when (val result = getPurchasesForPageAction.fetchPage(newPage)) {
            is Result.Failure -> return result
            is Result.Success -> result.data
        }

        // The page counter moves only after a successful fetch, so a failed fetch is retried with
        // the same page on the next read.
        state.update { data ->
            val uniquePurchases = (data.purchases + purchases.purchases).distinctBy { it.purchaseId }
            data.copy(
                page = data.page + 1,
                isLastPage = purchases.isLastPage,
                purchases = uniquePurchases
            )
        }

        return Result.Success(Unit)
    }

    private suspend fun loadFailedPurchases() {
        val purchases = when (val result = getFailedPurchasesAction.getFailedPurchases()) {
            is Result.Failure -> emptyList()
            is Result.Success -> result.data
        }

        if (purchases.isEmpty()) {
            return
        }

        state.update { data ->
            val uniquePurchases = (purchases + data.purchases).distinctBy { it.purchaseId }
            data.copy(
                purchases = uniquePurchases
            )
        }
    }

    // Replaces the known purchases with their updated versions and drops their ids from the settle list.
    private fun updateSettleInProgress(items: List<Purchase>) {
        // Only ids present in the updated items leave the settle list, and updated purchases not
        // already in the list are not added.
        state.update { data ->
            data.copy(
                purchases = data.purchases.map { purchase ->
                    items.find { it.purchaseId == purchase.purchaseId } ?: purchase
                },
                settleInProgressPurchaseIds = data.settleInProgressPurchaseIds - items.map { it.purchaseId }.toSet()
            )
        }
    }

    /**
     * The defaults describe an empty store: no page loaded and not at the last page.
     */
    private data class State(val page: Int = 0,
                             val isLastPage: Boolean = false,
                             val purchases: List<Purchase> = emptyList(),
                             val settleInProgressPurchaseIds: List<String> = emptyList())
}
