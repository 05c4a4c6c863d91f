package app.ticketing.shop

import app.text.TextRef
import app.ticketing.TicketValue
import app.ticketing.TicketingProduct

/**
 * The purchasable ticketing products for a query, priced with the given options.
 */
interface ProductRepository {

    suspend fun fetchProducts(query: String, options: List<TicketValue>): ProductsResult

    sealed interface ProductsResult {
        data class Success(val products: List<TicketingProduct>) : ProductsResult

        data class Error(val message: TextRef) : ProductsResult
    }
}
