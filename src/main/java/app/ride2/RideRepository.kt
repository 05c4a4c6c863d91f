package app.ride2

import api.models.Ride
import app.text.TextRef

interface RideRepository {

    suspend fun loadRide(rideId: String): RideResult

    /**
     * Callers handle exactly these three cases. UnknownError's message is null when no error text
     * was available.
     */
    sealed class RideResult {
        data class Success(
            val ride: Ride
        ) : RideResult()

        // Whenever possible try to map the API errors into specialised error states.
        data class UnknownError(
            val message: TextRef?
        ) : RideResult()

        data object ConnectivityError : RideResult()
    }
}
