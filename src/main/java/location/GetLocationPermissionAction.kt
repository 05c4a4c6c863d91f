package location

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the app holds the location permission, as a flow that follows grants and revocations.
 */
interface GetLocationPermissionAction {
    operator fun invoke(): StateFlow<Boolean>
}
