/*
 * Asks the passenger service to set a ride's door to UNLOCKED and turns the response into a
 * Result, logging each kind of failure and mapping it to a Status.
 */
package ride.display

import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.logError
import app.result.Result
import app.result.success
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiDoorStateChangeRequest
import logging.logError
import logging.logWarning

internal class ServiceDoorUnlocker(
    private val iokiService: PassengerService
) : DoorUnlocker {
    override suspend fun unlockDoor(rideId: String): Result<Unit, Status> {
        // The four lambdas are positional: success, API failure, connectivity error, then any
        // other error. Their order must match foldResult's parameters, or the statuses get
        // swapped.
        return iokiService
            .requestDoorStateChange(rideId, ApiDoorStateChangeRequest(ApiDoorStateChangeRequest.DoorState.UNLOCKED))
            .foldResult(
                { success(Unit) },
                { apiFailure ->
                    logError(apiFailure) { "Failed to unlock door" }
                    // An API failure that carries an error code maps to that code's Status; one
                    // without a code becomes a generic failure.
                    apiFailure.firstErrorCode()?.let {
                        Status.Companion.failureFor(it)
                    } ?: Status.Companion.genericFailure()
                },
                {
                    val error = it.error
                    logWarning(error) { "Connectivity error. Failed to unlock door" }
                    Status.Companion.connectivityFailure()
                },
                {
                    val error = it.error
                    logError(error) { "Failed to unlock door" }
                    Status.Companion.genericFailure()

                },
            )
    }
}
