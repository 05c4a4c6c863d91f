package app.payment6

import api.models.Ride
import app.network2.ApiResult.ApiFailure as ApiError
import app.result.Result
import app.result.map
import app.result.success
import app.status.Status
import network.RideService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.logError
import logging.LogLevel
import logging.Logger

/**
 * The four lambdas handle success, HTTP, connectivity and generic failures, in the order foldResult
 * takes them.
 */
internal suspend fun RideService.loadRideInternal(rideId: String) =
    fetchRide(rideId).foldResult(
        { toRideSuccess(ride = it) },
        { toRideHttpFailure(failure = it, rideId = rideId) },
        { toRideConnectivityFailure(failure = it) },
        { toRideGenericFailure(failure = it) }
    )

/**
 * The success result holds the ride itself; fetchRide has already taken it out of the response wrapper.
 */
private fun toRideSuccess(ride: Ride): Result<Ride, Status> = success(ride)

private fun RideService.toRideHttpFailure(
    failure: ApiError.HttpFailure,
    rideId: String
): Result<Ride, Status> {
    // The ride id goes into the log so a failed load can be traced to one ride.
    logError(failure) { "error when loading rideId: $rideId" }
    // The first server error code selects the status; without one a generic failure is returned.
    return failure.firstErrorCode()
        ?.let { Status.factory.failureFor(it) }
        ?: Status.factory.genericFailure()
}

/**
 * Connectivity problems log at WARN and keep their own status, separate from generic failures.
 */
private fun RideService.toRideConnectivityFailure(failure: ApiError.ConnectivityFailure): Result<Ride, Status> {
    val e = failure.error
    if (Logger.isLoggable(LogLevel.WARN)) {
        Logger.warn(this, "Connectivity error. Failed to fetch ride", e)
    }
    return Status.factory.connectivityFailure()
}

private fun RideService.toRideGenericFailure(failure: ApiError.GenericFailure): Result<Ride, Status> {
    val e = failure.error
    if (Logger.isLoggable(LogLevel.ERROR)) {
        Logger.error(this, "Failed to fetch ride", e)
    }
    return Status.factory.genericFailure()
}

/**
 * Reloads a ride for a booking retry; the booking only needs the ride's current version.
 */
object RideLoader {
    suspend fun loadRide(rideService: RideService, rideId: String): Result<Int, Status> =
        rideService.loadRideInternal(rideId).map { it.version }
}
