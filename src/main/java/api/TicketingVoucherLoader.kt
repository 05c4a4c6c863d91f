/*
 * Loads vouchers through the service's fetchVouchersPage, one page per call, and maps each
 * ApiTicket to a UserTicketingVoucher for the ItemFetcher contract.
 */
package api

import app.result.Result
import app.result.failure
import app.result.success
import app.text.TextRef
import app.voucher.UserTicketingVoucher
import network.TicketingService

class TicketingVoucherLoader(
    private val ticketingService: TicketingService,
    private val formatTicketingVoucherAction: MapperSource
) : ItemFetcher<@JvmSuppressWildcards List<UserTicketingVoucher>> {

    override suspend fun fetchItems(): Result<List<UserTicketingVoucher>, TextRef> {
        val first = ticketingService.invokeWithService { ticketingService_, page ->
            ticketingService_.fetchVouchersPage(page)
        }

        // first holds the tickets and second an optional error text.
        val vouchers = first.first
        val error = first.second

        // Any loaded tickets give a success even when an error was also returned. The error
        // becomes a failure only when the list is empty, and no tickets with no error give an
        // empty success.
        return if (vouchers.isNotEmpty()) {
            val mapped = vouchers.map(formatTicketingVoucherAction::map)
            success(mapped)
        } else {
            if (error != null) {
                failure(error)
            } else {
                success(emptyList())
            }
        }
    }
}
