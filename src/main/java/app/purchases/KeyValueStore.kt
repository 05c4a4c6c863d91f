package app.purchases

import app.purchase.Purchase
import app.result.Result
import app.status.Status
import kotlinx.coroutines.flow.Flow

/**
 * Kotlin copy of the decompiled KeyValueStore.java, whose implementer (PurchaseStore) overrides
 * properties and a suspend member: the purchases list, whether debits are being settled, and
 * paging reads.
 */
interface KeyValueStore {
    val observeChanges: Flow<List<Purchase>>

    val observeValues: Flow<Boolean>

    fun put(value: String)

    fun clear()

    suspend fun read(): Result<*, Status>
}
