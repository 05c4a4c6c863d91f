package app.api

import app.result.Result
import app.status.Status

/**
 * Kotlin copy of Fetcher.java with its suspend member typed: the schedules of a ride's station.
 * load is the name the schedule view model calls it by.
 */
interface Fetcher {
    suspend fun fetch(rideId: String, productsId: String): Result<StationSchedules, Status>

    suspend fun load(rideId: String, url: String): Result<StationSchedules, Status> = fetch(rideId, url)
}
