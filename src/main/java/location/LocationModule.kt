package location

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LocationModule {

    /**
     * Exposes the mutable permission flow as a read-only [StateFlow].
     *
     * @param flow mutable permission flow; every write to it is seen by [GetLocationPermissionAction] consumers.
     */
    fun provideFlow(
        flow: MutableStateFlow<Boolean>,
    ): StateFlow<Boolean> {
        return flow
    }

    fun provideDefaultFlow(): MutableStateFlow<Boolean> {
        // Starts as not granted until a refresh or a request writes the real permission state.
        return MutableStateFlow(false)
    }
}
