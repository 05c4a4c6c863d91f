/*
 * Contract for a closeable voucher source: callers call start, then observe a State flow and an
 * untyped event flow.
 */
package ticketing.vouchers

import app.voucher.UserTicketingVoucher
import kotlinx.coroutines.flow.Flow

interface TicketVouchersStore: AutoCloseable {
    data class State(
        val activeTicketVouchers: List<UserTicketingVoucher>,
        val inactiveTicketVouchers: List<UserTicketingVoucher>,
        val loaded: Boolean
    )

    fun getEvents(): Flow<Any>
    fun getState(): Flow<State>

    fun start()
}
