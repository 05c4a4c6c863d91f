/*
 * Restarts a failed vehicle position flow after growing pauses, and logs each failure with the
 * ride id when warnings are enabled.
 */
package app.vehicleposition

import logging.LogLevel
import logging.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen

object VehiclePositionRetry {
    fun retryVehiclePosition(
        flow: Flow<com.dormeria.lib.vehicleposition.observer.VehiclePosition?>,
        rideId: String,
        backoff: Sequence<Long>,
    ): Flow<com.dormeria.lib.vehicleposition.observer.VehiclePosition?> {
        return retryWithBackoff(flow, rideId, backoff)
    }

    private fun retryWithBackoff(
        flow: Flow<com.dormeria.lib.vehicleposition.observer.VehiclePosition?>,
        rideId: String,
        backoff: Sequence<Long>,
    ) = flow.retryWhen { cause, attempt ->
        if (Logger.isEnabled(LogLevel.WARN)) {
            Logger.warn(this, "Failed to get vehicle position: $rideId. ${cause.message}", null)
        }

        // attempt counts from 0, so at most 11 restarts happen; after that, returning false lets
        // the error reach the collector.
        if (attempt > 10) return@retryWhen false
        // Backoff values are taken as seconds: attempt 2 uses the third value, so a value of 4
        // becomes a 4000 ms delay.
        val backoffDelay = backoff.asIterable().elementAt(attempt.toInt())
        delay(backoffDelay * 1_000)
        return@retryWhen true
    }
}
