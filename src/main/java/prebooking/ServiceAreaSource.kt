package prebooking

import kotlinx.coroutines.flow.Flow

/**
 * The service areas drawn on the map, and the one the passenger is in.
 */
interface ServiceAreaSource {
    fun getAreas(): Flow<*>

    fun getPassengerArea(): Flow<*>
}
