/*
 * Loads the current ride for a signed-in user and returns it only while it still counts as active,
 * otherwise null. With no token it returns null without calling the service, and every service
 * failure is logged and also yields null. A successfully loaded ride goes through filterActive,
 * which judges it by its status and by its pickup time compared with referenceTime.
 */
package ride

import api.models.Ride
import api.models.RideStatus
import app.format.ZoneDisplayInfo
import app.net.logError
import app.net.unwrap
import auth.AuthSession
import kotlin.time.Instant
import logging.LogLevel
import logging.Logger
import logging.logError
import logging.logWarning
import network.CurrentRideService

class CurrentRideUseCase(
    private val userAuthRepository: AuthSession,
    private val currentRideService: CurrentRideService,
    private val timeProvider: ZoneDisplayInfo,
    private val referenceTime: Long
) : CurrentRideSource {

    override suspend fun fetchCurrentRide(): Ride? {
        if (userAuthRepository.getToken() == null) return null

        val serviceResult = currentRideService.load()
        val result = serviceResult.unwrap(
            onSuccess = { data ->
                filterActive(data)
            },
            onApiError = { failure ->
                // a 404 only means there is no current ride
                if (failure.statusCode != 404) {
                    logError(failure) { "error on loading current ride" }
                }
                null
            },
            onConnectivityError = { warning ->
                logWarning(warning.throwable)
                null
            },
            onGenericError = { error ->
                logError(error.throwable)
                null
            }
        )
        return result
    }

    private fun filterActive(ride: Ride): Ride? =
        if (isStillValid(ride)) ride else null

    private fun isStillValid(ride: Ride): Boolean {
        // The branches are checked in order. A cancelled ride is dropped. A dropped-off ride stays
        // only if isPaid() is true. A driver-accepted ride with a pickup time stays only if that
        // time is before referenceTime. Every other case is kept, including a driver-accepted ride
        // without a pickup time.
        return when {
            ride.status == RideStatus.CANCELLED -> false

            ride.status == RideStatus.DROPPED_OFF -> ride.isPaid()

            ride.status == RideStatus.DRIVER_ACCEPTED && ride.hasPickupTime() -> {
                val pickupTime = ride.pickupLocation?.pickupTime
                if (pickupTime != null) {
                    isPickupBefore(pickupTime)
                } else {
                    // This branch is reached when hasPickupTime() is true but the pickup time read
                    // here is null. The ride is then logged and treated as inactive.
                    if (Logger.isEnabled(LogLevel.WARN)) {
                        Logger.warn(
                            ride,
                            "Pickup time must not be null, rideId: ${ride.id}, pickup: ${ride.pickupLocation}",
                            null
                        )
                    }
                    false
                }
            }

            else -> true
        }
    }

    private fun isPickupBefore(pickupTime: Instant): Boolean {
        // referenceTime is in epoch milliseconds. For example, a pickup at 1000 ms with a
        // referenceTime of 2000 returns true, while equal times return false.
        val now = Instant.fromEpochMilliseconds(referenceTime)
        return pickupTime.compareTo(now) < 0
    }
}
