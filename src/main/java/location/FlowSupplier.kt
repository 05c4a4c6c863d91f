package location

import kotlinx.coroutines.flow.StateFlow

/**
 * [GetLocationPermissionAction] that hands out the shared location-permission state flow.
 */
class FlowSupplier(
    private val flow: StateFlow<Boolean>,
) : GetLocationPermissionAction {
    /**
     * Returns the same instance on every call, so all callers observe one shared state.
     */
    override operator fun invoke(): StateFlow<Boolean> = flow
}
