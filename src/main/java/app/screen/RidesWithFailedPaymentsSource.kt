/*
 * Fetches rides whose status is payment failed through RideService and returns them on success; on
 * API, connectivity or generic errors it logs and returns an empty list.
 */
package app.screen

import api.response.RequestError
import api.models.Ride
import api.models.RideStatus
import network.RideService
import app.net.logError
import app.net.unwrap
import logging.LogLevel
import logging.Logger

/** [SuspendAwareCallback] to fetch rides with failed payments. */
class RidesWithFailedPaymentsSource(
    private val rideService: RideService
) : SuspendAwareCallback<@JvmSuppressWildcards List<Ride>> {
    /**
     * unwrap sends the response to one handler per outcome, and each handler returns List<Ride>;
     * only page PAGE_NUMBER is requested.
     */
    override suspend fun execute() =
        rideService.getRidesByStatus(RideStatus.PAYMENT_FAILED, PAGE_NUMBER).unwrap(
            onSuccess = ::passThrough,
            onApiError = ::onFailure,
            onConnectivityError = ::onWarning,
            onGenericError = ::onError
        )

    private fun passThrough(rides: List<Ride>) = rides

    /**
     * API errors go to logError, which receives the failure object itself.
     */
    private fun onFailure(failure: RequestError.ApiError): List<Ride> {
        logError(failure) { "Can not get rides with failed payments" }
        return emptyList()
    }

    /**
     * Connectivity problems log at warn level with no throwable, and only when that level is
     * loggable.
     */
    private fun onWarning(warning: RequestError.ConnectivityError): List<Ride> {
        if (Logger.isLoggable(LogLevel.WARN)) {
            Logger.warn(this, "Can not get rides with failed payments", null)
        }
        return emptyList()
    }

    private fun onError(error: RequestError.GenericError): List<Ride> {
        // The logger gets the underlying cause, not the GenericError wrapper.
        val exception = error.throwable
        if (Logger.isLoggable(LogLevel.ERROR)) {
            Logger.error(this, "Can not get rides with failed payments", exception)
        }
        return emptyList()
    }

    /**
     * The single page requested; rides on later pages are not fetched.
     */
    private companion object {
        const val PAGE_NUMBER = 1
    }
}
