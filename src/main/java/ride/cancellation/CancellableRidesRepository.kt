/*
 * Loads the data needed to start cancelling a ride series: it fetches the series, keeps only its
 * cancellable rides, then fetches each ride's voucher-based cancellation info and the product list
 * at the same time. The product of the first ride selects the cancellation reasons. Service errors
 * are turned into Status values and returned as failures. The whole sequence runs through
 * Retryable.retry, which also receives a fallback that yields an unknown failure.
 */
package ride.cancellation

import api.models.Ride
import api.models.RideDetailsResponse
import api.models.VoucherRequest
import api.response.RequestError
import app.bootstrap3.GetAllProductsAction
import app.net.Retryable
import app.net.fold
import app.net.logError
import app.net.parseErrorCode
import app.result.Result
import app.result.failure
import app.result.getOrNull
import app.result.success
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiProduct
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.Logger
import cancellation.RideEntry
import cancellation.RideInfo
import cancellation.RideItem
import network.EldeZoService

internal class CancellableRidesRepository(
    private val eldeZoService: EldeZoService,
    private val getAllProductsAction: GetAllProductsAction,
    private val getCancellationVoucherAction: CancellationVoucherAction,
) : CancelEldeZoInitialDataSource {

    private fun findCancellationItems(products: List<ApiProduct>, productId: String): List<RideItem> {
        // Returns empty when the product is unknown or has ride series disabled; a null
        // suitableForEldeZo counts as unsuitable.
        val cancellationItems = products
            .firstOrNull { it.id == productId && it.features.serialBooking }
            ?.cancellationStatements
            ?.filter { it.suitableForEldeZo == true }
            .orEmpty()
        // Only the id and title of each suitable statement are carried into RideItem.
        return cancellationItems.map { RideItem(it.id, it.title) }
    }

    private suspend fun requestEldeZo(eldeZoId: String): Result<List<Ride>, Status> {
        // fold maps a successful response through selectCancellableRides and maps each error kind
        // to a Status through its matching handler, which becomes the failure value.
        return eldeZoService.getEldeZo(eldeZoId)
            .fold(::selectCancellableRides, this::handleApiError, ::handleConnectivityError, this::handleUnexpectedError)
    }

    private fun selectCancellableRides(response: RideDetailsResponse): List<Ride> {
        return response.rides.filter(Ride::isCancellable)
    }

    private fun failureMessage() = "Failed to get cancellable rides"

    private fun handleApiError(apiError: RequestError.ApiError): Status {
        logError(apiError, ::failureMessage)
        // A parsed error code becomes Status.Known; if no code can be parsed, the result is
        // Status.Unknown.
        return apiError.parseErrorCode()?.let(Status::Known) ?: Status.Unknown
    }

    private fun handleConnectivityError(it: RequestError.ConnectivityError): Status {
        Logger.error(this, "Failed to get cancellable rides due to connectivity issues", it.throwable)
        return Status.Connectivity
    }

    private fun handleUnexpectedError(it: RequestError.GenericError): Status {
        Logger.error(this, "Failed to get cancellable rides", it.throwable)
        return Status.Unknown
    }

    private suspend fun fetchItemsConcurrently(rides: List<Ride>): List<RideEntry>? = coroutineScope {
        // Rides keep their order because awaitAll returns results in the order of the map. For
        // example, rides [A, B] give entries [A, B] even if B's fetch finishes first.
        val entries = rides.map { ride ->
            async {
                when {
                    // Rides without a voucher make no request and get NoVoucher directly; only
                    // rides with a voucher call the voucher action.
                    !ride.hasVoucher -> success(RideInfo.NoVoucher)
                    else -> getCancellationVoucherAction.fetchData(
                        rideId = ride.id,
                        request = VoucherRequest(ride.voucherCode),
                    )
                }.getOrNull()?.let {
                    RideEntry(ride.id, it)
                }
            }
        }.awaitAll()
        // A single ride without cancellation info fails the whole lookup
        try {
            // requireNoNulls throws IllegalArgumentException when any entry is null, and that
            // exception is turned into a null result here.
            entries.requireNoNulls()
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override suspend fun getCancelEldeZoInitialData(eldeZoId: String): Result<CancelEldeZoInitialDataSource.CancelEldeZoInitialData, Status> =
        Retryable.retry(
            { requestEldeZo(eldeZoId) },
            { requestEldeZo(eldeZoId) },
            { cancellableRides ->
                coroutineScope {
                    // A failed series request is passed on with its Status unchanged.
                    val rides = when (cancellableRides) {
                        is Result.Failure -> return@coroutineScope failure(cancellableRides.error)
                        is Result.Success -> cancellableRides.data
                    }
                    // An empty list is rejected here because rides.first() below would otherwise
                    // throw.
                    if (rides.isEmpty()) {
                        Logger.error(this, "Unexpected: No cancellable rides found!", null)
                        return@coroutineScope Status.unknownFailure()
                    }

                    // Both async blocks start before either is awaited, so the voucher lookups and
                    // the product request overlap.
                    val itemsDeferred = async { fetchItemsConcurrently(rides) }
                    val productsDeferred = async {
                        // A failed product request becomes an empty list, which yields no
                        // cancellation reasons instead of failing the whole load.
                        when (val products = getAllProductsAction()) {
                            is Result.Failure -> emptyList<ApiProduct>()
                            is Result.Success -> products.data
                        }
                    }
                    // If any ride's cancellation info is missing, the load returns an unknown
                    // failure.
                    val items = itemsDeferred.await() ?: return@coroutineScope Status.unknownFailure()
                    val products = productsDeferred.await()
                    // Only the first ride's product id is used to look up reasons for the whole
                    // series.
                    val productId = rides.first().productId
                    val cancellationItems = findCancellationItems(products, productId)

                    success(
                        CancelEldeZoInitialDataSource.CancelEldeZoInitialData(
                            cancellationInfoList = items,
                            cancellationReasons = cancellationItems,
                        )
                    )
                }
            },
            { Status.unknownFailure() },
        )
}
