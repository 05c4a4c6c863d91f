/*
 * Builds the voucher list flow inside a cold flow builder, so the per-voucher observers are only
 * created once a collector starts. One TicketingObserver flow per voucher id is combined, and each
 * combined array of tickets is reformatted.
 */
package api

import app.voucher.UserTicketingVoucher
import app.voucher.sync.TicketingObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import api.models.ApiTicket

// Observes every voucher's ticket and emits the latest formatted vouchers,
// keeping the order of the given list.
class VoucherFlowProvider(
    private val ticketingObserver: TicketingObserver,
    private val formatTicketingVoucherAction: MapperSource
) : FlowMapper<@JvmSuppressWildcards List<UserTicketingVoucher>, Any> {

    override fun toFlow(
        userTicketingVouchers: List<UserTicketingVoucher>
    ): Flow<List<UserTicketingVoucher>> = flow {
        val ticketFlows: List<Flow<ApiTicket>> =
            userTicketingVouchers.map { voucher: UserTicketingVoucher -> ticketingObserver.observe(voucher.id) }
        // combine waits until every ticket flow has emitted once before its first list. It then
        // emits again whenever any ticket changes, reusing the latest ticket from each of the
        // other flows.
        val combined: Flow<List<UserTicketingVoucher>> = combine(ticketFlows) { tickets: Array<ApiTicket> ->
            tickets.map { ticket: ApiTicket -> formatTicketingVoucherAction.map(ticket) }
        }
        emitAll(combined)
    }
}
