package prebooking

import kotlinx.coroutines.flow.Flow

/**
 * A source of state values for the booking screen to collect.
 */
interface StateSource {
    val state: Flow<*>
}
