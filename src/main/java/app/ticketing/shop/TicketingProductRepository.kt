/*
 * Fetches every purchasable ticketing product matching a query and converts each into the app's
 * product model. fetchProducts starts at page 1. collectPages calls getNextPageResult, which
 * requests one page with the options sent as a price map and turns the response or error into a
 * TicketingResult. collectPages then recurses while more pages remain. Purchase and redemption
 * attributes go through the shared attribute mapping, which drops unsupported ones.
 */
package app.ticketing.shop

import api.models.ApiProduct
import api.models.ProductFilter
import api.response.RequestError.ApiError
import api.response.RequestError.ConnectivityError
import api.response.RequestError.GenericError
import app.result.Result
import app.balance.Money
import app.format.ZoneDisplayInfo
import logging.LogLevel
import logging.Logger
import logging.logWarning
import app.net.logError
import app.net.parseErrorCode
import app.resources.R
import app.text.TextRef
import app.ticketing.TicketValue as Option
import app.ticketing.TicketingProduct
import network.TicketingService

class TicketingProductRepository(
    private val timeProvider: ZoneDisplayInfo,
    private val ticketingService: TicketingService
) : ProductRepository {

    override suspend fun fetchProducts(query: String, options: List<Option>) =
        collectPages(1, query, emptyList(), options, ::getNextPageResult)

    // Requests pages until the last one; keeps the products already loaded if a later page fails.
    private tailrec suspend fun collectPages(
        page: Int,
        query: String,
        accumulated: List<TicketingProduct>,
        options: List<Option>,
        nextPage: suspend (Int, String, List<Option>) -> TicketingResult
    ): ProductRepository.ProductsResult {
        // Example: pages 1 and 2 each return 3 products with lastPage false, then page 3 fails.
        // The result is Success with those 6 products. If page 1 itself fails, its Error message
        // is returned instead.
        val result = nextPage(page, query, options)
        return when {
            // Because the recursive call is in tail position and marked tailrec, each further page
            // runs as a loop iteration rather than a new stack frame.
            result is TicketingResult.Success && !result.lastPage ->
                collectPages(page + 1, query, accumulated + result.ticketingProducts, options, nextPage)

            result is TicketingResult.Success ->
                ProductRepository.ProductsResult.Success(accumulated + result.ticketingProducts)

            result is TicketingResult.Error && accumulated.isNotEmpty() ->
                ProductRepository.ProductsResult.Success(accumulated)

            result is TicketingResult.Error -> ProductRepository.ProductsResult.Error(result.message)

            else -> ProductRepository.ProductsResult.Error(TextRef.ofResource(R.string.error_unexpected))
        }
    }

    private suspend fun getNextPageResult(page: Int, query: String, options: List<Option>): TicketingResult {
        return when (val result = requestPage(query, page, options)) {
            is Result.Success -> {
                TicketingResult.Success(
                    ticketingProducts = result.data.body.products.map { it.toProduct() },
                    lastPage = result.data.meta?.lastPage ?: true
                )
            }

            is Result.Failure -> when (val error = result.error) {
                is ApiError.ApiErrorResponse -> {
                    // Both API error kinds show the server's parsed error text when present,
                    // otherwise the generic unexpected-error message.
                    logError(error) { "error loading ticketing shop products" }
                    TicketingResult.Error(
                        error.parseErrorCode() ?: TextRef.ofResource(R.string.error_unexpected)
                    )
                }

                is ApiError.BootstrapV2HttpError -> {
                    TicketingResult.Error(
                        error.parseErrorCode() ?: TextRef.ofResource(R.string.error_unexpected)
                    )
                }

                is ConnectivityError -> {
                    // Connectivity failures get their own message so they can be told apart from
                    // other errors.
                    logWarning(error.throwable)
                    TicketingResult.Error(TextRef.ofResource(R.string.error_connectivity))
                }

                is GenericError -> {
                    logWarning(error.throwable)
                    TicketingResult.Error(TextRef.ofResource(R.string.error_unexpected))
                }
            }
        }
    }

    /**
     * Every page request repeats the same query, options and purchasable filter; only the page
     * number changes between calls.
     */
    private suspend fun requestPage(
        query: String,
        page: Int,
        options: List<Option>
    ) =
        ticketingService.fetchProductPage(
            state = ProductFilter.PURCHASABLE,
            query,
            priceMap = options.toPriceMap(),
            page = page
        )

    private fun ApiProduct.toProduct() = TicketingProduct(
        id = id,
        slug = slug,
        name = name,
        description = description,
        purchasable = purchasable,
        purchasableFrom = purchasableFrom,
        purchasableUntil = purchasableUntil,
        priceType = priceType.toPriceType(),
        price = price?.let { money -> Money(money.amount, money.currency) },
        purchaseOptions = purchaseOptions.mapNotNull { at ->
            at.toAttribute(
                Option.OptionType.PURCHASE,
                timeProvider
            )
        },
        redemptionOptions = redemptionOptions.mapNotNull { at ->
            at.toAttribute(
                Option.OptionType.REDEMPTION,
                timeProvider
            )
        },
    )

    /**
     * An unsupported price type is logged at error level and gives a null price type, so the
     * product is still kept.
     */
    private fun ApiProduct.PriceType.toPriceType(): TicketingProduct.PriceType? =
        when (this) {
            ApiProduct.PriceType.EXACT -> TicketingProduct.PriceType.EXACT
            ApiProduct.PriceType.MIN -> TicketingProduct.PriceType.MIN
            ApiProduct.PriceType.UNSUPPORTED -> {
                if (Logger.isEnabled(LogLevel.ERROR)) {
                    Logger.error(this, "Unsupported price type encountered for ticketing product: $this")
                }
                null
            }
        }
}
