package app.presentation.deps

import app.result.Result
import app.status.Status
import kotlinx.coroutines.flow.Flow

/**
 * Streams the details of one ride: one result per ride update. RideDetailsBuilder implements it
 * (under the name DriverData).
 */
interface StreamRideDetailsDataAction {
    suspend fun observeRideDetails(rideId: String): Flow<Result<RideDetailsData, Status>>

    suspend operator fun invoke(rideId: String): Flow<Result<RideDetailsData, Status>> = observeRideDetails(rideId)
}

/** The name RideDetailsBuilder gives StreamRideDetailsDataAction. */
typealias DriverData = StreamRideDetailsDataAction
