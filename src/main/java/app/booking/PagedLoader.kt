package app.booking

import app.result.Result
import app.status.Status

/**
 * Kotlin copy of PagedLoader.java, whose implementer (RideCancelHandler) and caller
 * (CancelSolroLioFeature) need a suspend member: cancels the ride [rideID] at [rideVersion], the
 * version the passenger last saw.
 */
interface PagedLoader {
    suspend fun loadPage(rideID: String, rideVersion: Int): Result<Unit, Status>
}
