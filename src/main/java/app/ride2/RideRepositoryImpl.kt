package app.ride2

import app.net.logError
import app.net.unwrap
import app.text.TextRef
import logging.LogUtils
import network.RideService

class RideRepositoryImpl(
    private val rideService: RideService
) : RideRepository {

    override suspend fun loadRide(rideId: String): RideResult =
        unwrap(
            result = rideService.loadRide(rideId),
            success = { RideResult.Success(it) },
            apiContractError = {
                logError(it) { "error on loading ride" }
                val errorMessage = it.errors.firstOrNull()?.value
                errorMessage?.let(TextRef::of).let(RideResult::UnknownError)
            },
            apiContractWarning = {
                LogUtils.logWarning(this, it.error)
                RideResult.ConnectivityError
            },
            technicalError = {
                LogUtils.logError(this, it.cause)
                RideResult.UnknownError(null)
            },
        )
}
