/*
 * Loads the user's ticketing vouchers through the service's fetchVoucherListPage, one page per
 * call, and maps each ApiTicket to a UserTicketingVoucher with the injected mapper.
 */
package api

import app.result.Result
import app.result.failure
import app.result.success
import app.text.TextRef
import app.voucher.UserTicketingVoucher
import api.models.ApiTicket
import network.TicketingService

class TicketingVoucherListLoader(
    private val ticketingService: TicketingService,
    private val formatTicketingVoucherAction: MapperSource
) : ListFetcher<UserTicketingVoucher> {

    // An error is only reported when no vouchers were loaded at all.
    override suspend fun fetchItem(): Result<List<UserTicketingVoucher>, TextRef> {
        // invokeWithService supplies the page number to each call and returns the tickets paired
        // with an optional error text.
        val (vouchers: List<ApiTicket>, error: TextRef?) =
            ticketingService.invokeWithService { service, page ->
                service.fetchVoucherListPage(page)
            }

        // For example, two tickets plus an error give a success with two vouchers, and the error
        // is dropped.
        return if (vouchers.isNotEmpty()) {
            val mapped: List<UserTicketingVoucher> =
                vouchers.map { voucher -> formatTicketingVoucherAction.map(voucher) }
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
