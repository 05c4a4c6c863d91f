package ride.cancellation

import app.bootstrap3.GetAllProductsAction
import cancellation.RideInfo
import cancellation.RideItem
import com.dormeria.lib.api.v1.models.ApiProduct
import logging.LogLevel
import logging.Logger
import api.models.Ride
import api.models.VoucherRequest
import app.net.Retryable
import app.net.logError
import app.net.fold
import app.net.parseErrorCode
import app.result.Result
import app.result.success
import app.result.flatMap
import app.result.getOrElse
import app.result.map
import network.RideService
import app.status.Status

/**
 * Builds what is needed to cancel one ride: a cancellation token plus the reasons offered for the
 * ride's product.
 */
internal class CancelRideInitialDataRepository(
    private val rideService: RideService,
    private val getAllProductsAction: GetAllProductsAction,
    private val getCancellationVoucherAction: CancellationVoucherAction,
) : CancelRideInitialDataSource {
    /**
     * Gets cancel ride initial data, which includes a cancellation token and a list of cancellation reasons.
     *
     * @return A [Result] containing the [CancelRideInitialDataSource.CancelRideInitialData] upon successful retrieval
     * or [Status] on error.
     */
    override suspend fun getCancelRideInitialData(
        rideId: String,
    ): Result<CancelRideInitialDataSource.CancelRideInitialData, Status> {
        // Without products the ride simply has no cancellation reasons
        val products = getAllProductsAction()
            .getOrElse { emptyList() }
        // The voucher request carries ride.version, so a 409 (thrown as
        // Retryable.ConflictException below) triggers a fresh ride load instead of reusing the
        // stale version.
        return Retryable.retry(
            { rideService.loadRide(rideId) },
            { rideService.loadRide(rideId) },
            { rideResult ->
                rideResult.flatMap { ride ->
                    if (!ride.requiresCancellationVoucher) {
                        // No voucher request is made on this path. Reasons come from the first
                        // product whose id matches ride.productId and passes l().b(). Without such
                        // a product, the list is empty.
                        CancelRideInitialDataSource.CancelRideInitialData(
                            cancellationToken = RideInfo.NoVoucher,
                            cancellationReasons = getCancellationInfos(ride, products),
                        ).success()
                    } else {
                        // A voucher failure fails the whole result. Reasons are only built once a
                        // voucher has been obtained.
                        getCancellationVoucherAction(rideId, VoucherRequest(ride.version))
                            .map { voucher ->
                                CancelRideInitialDataSource.CancelRideInitialData(
                                    cancellationToken = voucher,
                                    cancellationReasons = getCancellationInfos(ride, products),
                                )
                            }
                    }
                }
            },
            { Status.fallback() },
        )
    }

    /**
     * Every failure maps to a Status. A parsed API error code becomes Status.Known, an unparseable
     * one Status.Unknown, and connectivity failures Status.Connectivity.
     */
    private suspend fun RideService.loadRide(rideId: String): Result<Ride, Status> = getRide(rideId)
        .fold(
            { it },
            { error ->
                this@loadRide.logError(error) { "error when loading rideId: $rideId" }
                error.parseErrorCode()?.let { Status.Known(it) } ?: Status.Unknown.instance
            },
            { connectivityError ->
                if (Logger.isLoggable(LogLevel.WARN)) {
                    Logger.warn(this@loadRide, "Connectivity error. Failed to fetch ride", connectivityError.throwable)
                }
                Status.Connectivity.instance
            },
            { genericError ->
                if (Logger.isLoggable(LogLevel.ERROR)) {
                    Logger.error(this@loadRide, "Failed to fetch ride", genericError.throwable)
                }
                Status.Unknown.instance
            },
        )

    /** Assemble a list of cancellation infos based on a given ride and a list of products
     *
     * @param ride A single Ride instance
     * @param products List of products
     * @return A list of cancellation infos produced from the given ride's product
     * and fetched products based on the IDs of the aforementioned params
     */
    private fun getCancellationInfos(
        ride: Ride,
        products: List<ApiProduct>,
    ): List<RideItem> = products
        .firstOrNull { product ->
            product.id == ride.productId &&
                product.features.passengerCancellationStatement
        }
        ?.cancellationStatements
        ?.filter { statement -> statement.suitableForSingleRides }
        .orEmpty()
        .map { statement -> RideItem(statement.id, statement.title) }
}
