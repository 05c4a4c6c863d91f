package shop

import app.text.TextRef
import app.ticketing.TicketValue
import app.ticketing.TicketingProduct
import app.ticketing.shop.ProductRepository

/**
 * Loads the ticketing products of an event (all products without one), priced with the chosen
 * options.
 */
class GetTicketingProductsAction(private val productRepository: ProductRepository) {

    sealed interface Result {
        data class Success(val products: List<TicketingProduct>) : Result

        data class Error(val error: TextRef) : Result
    }

    suspend fun execute(eventSlug: String?, options: List<TicketValue>): Result =
        when (val result = productRepository.fetchProducts(eventSlug.orEmpty(), options)) {
            is ProductRepository.ProductsResult.Success -> Result.Success(result.products)
            is ProductRepository.ProductsResult.Error -> Result.Error(result.message)
        }
}
