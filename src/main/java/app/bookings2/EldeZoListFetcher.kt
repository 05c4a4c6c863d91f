/*
 * Collects every page of ride series bookings into one result. For each page, getNextPageResult
 * first loads the session bootstrap to get its product list. It then fetches that page from the
 * service, turns each error type into a failure message, and joins each item with its product to
 * make a booking. The companion's paginate calls that page function from page 1 upward and appends
 * items until a page reports that it is the last. A failure after earlier pages succeeded still
 * returns those earlier items as a success.
 */
package app.bookings2

import api.models.EldeZoResponse
import api.response.RequestError
import app.bootstrap.SessionRepository
import app.bookings.list.EldeZoBooking
import app.net.logError
import app.net.parseErrorCode
import app.resources.AppResourceIds
import app.result.Result
import network.EldeZoService
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiProduct
import logging.LogLevel
import logging.Logger

class EldeZoListFetcher(
    private val eldeZoService: EldeZoService,
    private val bootstrapRepository: SessionRepository
) : GetAllSeriesBookingsAction {

    /**
     * Fetches all ride series from the API, handling pagination until the last page is reached.
     * Returns a [GetAllSeriesBookingsAction.SeriesBookingsResult] containing the list of series or an error message if
     * fetching fails.
     */
    override suspend fun fetchAllSeries(): GetAllSeriesBookingsAction.SeriesBookingsResult = fetchNextPage(
        page = 1,
        accumulated = emptyList(),
        fetch = ::getNextPageResult
    )

    private suspend fun getNextPageResult(page: Int): EldeZoResult {
        // The bootstrap is loaded again for every page, and a session error ends this page's fetch
        // before the service is called.
        when (val bootstrapResult = bootstrapRepository.fetchBootstrap()) {
            is SessionRepository.SessionResult.SessionError -> return bootstrapResult.toResult()
            is SessionRepository.SessionResult.Success -> {
                val products = bootstrapResult.bootstrap.products
                return when (val result = eldeZoService.fetchEldeZo(page)) {
                    is Result.Success -> {
                        if (result.data.meta == null) {
                            if (Logger.isLoggable(LogLevel.WARN)) {
                                Logger.warn(this, "The result is missing meta data. result: $result", null)
                            }
                        }
                        // Missing meta counts as the last page, so pagination stops here; for
                        // example, page 2 without meta ends the loop after its items are added.
                        EldeZoResult.Success(
                            result.data.body.items.combineWithProducts(products),
                            result.data.meta?.lastPage ?: true
                        )
                    }
                    is Result.Failure -> {
                        // Only ApiError yields a message parsed from the response; connectivity
                        // errors get a fixed resource text and generic errors a null message,
                        // which paginate returns unchanged when the failure is on the first page.
                        when (val error = result.error) {
                            is RequestError.ApiError -> {
                                logError(error) { "Failed to fetch ride series list" }
                                EldeZoResult.Failure(error.parseErrorCode())
                            }
                            is RequestError.ConnectivityError -> {
                                if (Logger.isLoggable(LogLevel.WARN)) {
                                    Logger.warn(
                                        this,
                                        "Connectivity error. Failed to fetch ride series list",
                                        error.throwable
                                    )
                                }
                                EldeZoResult.Failure(TextRef.ofResource(AppResourceIds.error_connectivity))
                            }
                            is RequestError.GenericError -> {
                                if (Logger.isLoggable(LogLevel.ERROR)) {
                                    Logger.error(this, "Failed to fetch ride series list", error.throwable)
                                }
                                EldeZoResult.Failure(null)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates to paginate with whatever page function is passed; fetchAllSeries supplies
     * getNextPageResult.
     */
    private suspend fun fetchNextPage(
        page: Int,
        accumulated: List<EldeZoBooking>,
        fetch: suspend (page: Int) -> EldeZoResult
    ): GetAllSeriesBookingsAction.SeriesBookingsResult = fetch.paginate(page, accumulated)

    /**
     * Each series response must contain a ride whose seriesId equals the response id, and that
     * ride's productId must match a bootstrap product; origin and destination come from that ride.
     */
    private fun List<EldeZoResponse>.combineWithProducts(
        products: List<ApiProduct>
    ): List<EldeZoBooking> = map { eldeZoResponse ->
        val detailRideResponse =
            eldeZoResponse.rides.first { it.seriesId == eldeZoResponse.id }
        val product = products.firstOrNull { it.id == detailRideResponse.productId }!!
        EldeZoBooking(
            seriesId = eldeZoResponse.seriesId,
            additionalDates = eldeZoResponse.additionalDates,
            origin = detailRideResponse.origin,
            destination = detailRideResponse.destination,
            product = product,
            moreOptions = eldeZoResponse.buildActions()
        )
    }

    companion object {

        /**
         * Recurses as a tail call, so a high page count does not grow the stack. For example, if
         * pages 1 and 2 succeed without lastPage and page 3 fails, the result is Success with the
         * items of pages 1 and 2; if page 1 fails, the failure's message is returned.
         */
        private suspend tailrec fun GetNextPageResult.paginate(
            page: Int,
            list: List<EldeZoBooking>
        ): GetAllSeriesBookingsAction.SeriesBookingsResult = when (val result = invoke(page)) {
            is EldeZoResult.Success -> {
                if (result.lastPage) {
                    GetAllSeriesBookingsAction.SeriesBookingsResult.Success(list + result.eldeZo)
                } else {
                    paginate(page + 1, list + result.eldeZo)
                }
            }
            is EldeZoResult.Failure -> {
                if (list.isNotEmpty()) {
                    GetAllSeriesBookingsAction.SeriesBookingsResult.Success(list)
                } else {
                    GetAllSeriesBookingsAction.SeriesBookingsResult.Failure(result.message)
                }
            }
            else -> GetAllSeriesBookingsAction.SeriesBookingsResult.Failure(
                TextRef.ofResource(AppResourceIds.error_generic)
            )
        }
    }
}

/**
 * A function type that fetches a [EldeZoResult] for a given page number.
 */
private typealias GetNextPageResult = suspend (page: Int) -> EldeZoResult
