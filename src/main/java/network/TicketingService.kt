package network

import api.fetchVouchers
import api.models.ApiTicket
import api.models.ApiTicketingShopConfig
import api.models.ProductFilter
import api.models.PurchaseRequest
import api.response.RequestError
import api.response.ResponseBody2
import app.result.Result
import app.text.TextRef

/**
 * Ticketing: the user's vouchers, the shop and its products, purchases.
 */
interface TicketingService {
    /**
     * Cancels the voucher and gives it back as it is now.
     */
    suspend fun fetchTicket(voucherId: String): Result<ResponseBody2<ApiTicket>, RequestError>

    /**
     * One page of the inactive vouchers.
     */
    suspend fun fetchVoucherListPage(page: Int): Result<ResponseBody2<List<ApiTicket>>, RequestError>

    /**
     * One page of the active vouchers.
     */
    suspend fun fetchVouchersPage(page: Int): Result<ResponseBody2<List<ApiTicket>>, RequestError>

    suspend fun fetchVoucherSync(userId: String): Result<ResponseBody2<List<ApiTicket>>, RequestError>

    suspend fun submit(purchaseInteractionId: String, request: PurchaseRequest): Result<ResponseBody2<ApiTicket>, RequestError>

    suspend fun fetchShopConfig(): Result<ResponseBody2<ApiTicketingShopConfig>, RequestError>

    suspend fun fetchProductPage(
        state: ProductFilter,
        query: String,
        priceMap: Map<String, String>,
        page: Int,
    ): Result<ResponseBody2<TicketingProductPage>, RequestError>

    /**
     * Loads every page that [fetcher] gives, see [fetchVouchers].
     */
    suspend fun invokeWithService(
        fetcher: suspend (TicketingService, Int) -> Result<ResponseBody2<List<ApiTicket>>, RequestError>,
    ): Pair<List<ApiTicket>, TextRef?> = fetchVouchers(this, fetcher)
}
