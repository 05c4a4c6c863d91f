package app.bookings2

import kotlinx.coroutines.flow.Flow

/**
 * Gives the stream of the active and past ride bookings kept in memory.
 */
interface ApiResult {
    operator fun invoke(): Flow<RideBookings>
}
