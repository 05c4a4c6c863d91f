package prebooking

import kotlinx.coroutines.flow.Flow

/**
 * A source of state values for the booking screen to collect.
 */
interface StateSource : RideStateTracking {
    override val state: Flow<*>
}
