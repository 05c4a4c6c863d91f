package app.voucher.sync

import api.models.ApiTicket
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Keeps a voucher's ticket in sync with the backend while it is observed.
 */
interface TicketingObserver {
    /**
     * Emits what the backend returns for the voucher, again on each change of it.
     */
    suspend fun sync(userId: String): Flow<*>

    /**
     * The voucher's ticket, as [sync] fetches it.
     */
    fun observe(ticketId: String): Flow<ApiTicket> = flow { emitAll(sync(ticketId)) }
        .mapNotNull { synced ->
            when (synced) {
                is ApiTicket -> synced
                is List<*> -> synced.filterIsInstance<ApiTicket>().firstOrNull { it.id == ticketId }
                else -> null
            }
        }
}
