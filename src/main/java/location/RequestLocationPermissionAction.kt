package location

import androidx.fragment.app.FragmentActivity

/**
 * Asks the user for the location permission and tells how the request ended.
 */
interface RequestLocationPermissionAction {
    suspend operator fun invoke(activity: FragmentActivity): Outcome

    sealed class Outcome {
        data object Granted : Outcome()

        sealed class Denied : Outcome() {
            data object Temporarily : Denied()
            data object Permanently : Denied()
        }
    }
}
