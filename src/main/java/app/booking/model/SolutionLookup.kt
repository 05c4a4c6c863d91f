/*
 * Looks up an offered solution by id in a ride's data. An error is logged only when a pending ride
 * lacks a requested id. The top-level function forwards to the extension.
 */
package app.booking.model

import api.models.BookedSolution
import logging.LogLevel
import logging.Logger

fun RideData.findSolutionById(solutionId: String?): BookedSolution? {
    // The first solution with an equal id is returned; also passes the result through unchanged.
    return offeredSolutions.firstOrNull { it.id == solutionId }
        .also {
            // A miss is logged only for a non-null id while the offer is Pending; in every other
            // case null returns silently.
            if (it == null && solutionId != null && this.offerStatus is BookingState.Pending) {
                // Checking the level first skips building the message string when ERROR logging is
                // off.
                if (Logger.isLoggable(LogLevel.ERROR)) {
                    Logger.error(this, "Can't find solutionId $solutionId in offeredSolutions ${this.offeredSolutions}", null)
                }
            }
        }
}

/**
 * The same lookup, with the ride data passed as an argument.
 */
@JvmName("findSolutionByIdOf")
fun findSolutionById(rideData: RideData, solutionId: String?): BookedSolution? = rideData.findSolutionById(solutionId)
