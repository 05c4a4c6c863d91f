/*
 * Loads a ride from RideService and turns each outcome of unwrap into a RideResult, logging every
 * case that is not a success.
 */
package app.ride2

import app.net.logError
import app.net.unwrap
import app.ride2.RideRepository.RideResult
import app.text.TextRef
import logging.logError
import logging.logWarning
import network.RideService

class RideRepositoryImpl(
    private val rideService: RideService
) : RideRepository {

    /**
     * An API error keeps only the first error's message as a TextRef, or null when there are no
     * errors or the message is null. A generic error always carries null.
     */
    override suspend fun loadRide(rideId: String): RideResult =
        rideService.getRide(rideId).unwrap(
            onSuccess = { RideResult.Success(it) },
            onApiError = {
                logError(it) { "error on loading ride" }
                val errorMessage = it.errors.firstOrNull()?.message
                errorMessage?.let { TextRef.ofString(it) }.let(RideResult::UnknownError)
            },
            onConnectivityError = {
                logWarning(it.throwable)
                RideResult.ConnectivityError
            },
            onGenericError = {
                logError(it.throwable)
                RideResult.UnknownError(null)
            },
        )
}
