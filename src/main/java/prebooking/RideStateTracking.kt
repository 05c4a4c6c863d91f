package prebooking

import kotlinx.coroutines.flow.Flow

/**
 * The state of the tracked ride, as the home screen's buttons read it.
 */
interface RideStateTracking {

    val state: Flow<*>
}
