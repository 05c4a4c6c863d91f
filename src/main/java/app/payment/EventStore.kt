package app.payment

import app.balance.PaymentMethod
import app.flow.LoadState
import app.result.Result
import app.status.Status
import kotlinx.coroutines.flow.Flow

/**
 * Kotlin copy of EventStore.java with its suspend members typed, so Kotlin implementers and callers
 * see the real result types.
 */
interface EventStore {
    fun stream(): Flow<LoadState<List<PaymentMethod>>>

    fun clear()

    suspend fun fetchItem(): Result<List<PaymentMethod>, Status>

    suspend fun saveValue(value: String): Result<Unit, Status>

    suspend fun loadValue(value: String): Result<Unit, Status>

    suspend fun putValue(value: String, input: String): Result<Unit, Status>
}
