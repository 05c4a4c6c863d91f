package ride

import api.models.Ride

/**
 * The user's current ride, or null when there is none (or nobody is logged in).
 */
interface CurrentRideSource {
    suspend fun fetchCurrentRide(): Ride?

    suspend operator fun invoke(): Ride? = fetchCurrentRide()

    suspend fun currentRide(): Ride? = fetchCurrentRide()

    suspend fun execute(): Ride? = fetchCurrentRide()
}
