/*
 * Asks for coarse and fine location together, maps the result to an Outcome, and stores whether
 * coarse location was granted in the shared permission flow. When requestPermissions returns
 * without throwing, the outcome is Granted. The private helper turns a PermissionDeniedException
 * into Denied.Permanently or Denied.Temporarily by checking only the coarse permission, with
 * permanent refusal checked first.
 */
package location

import android.Manifest
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.MutableStateFlow
import permission.PermissionDeniedException
import app.permission.requestPermissions

class LocationPermissionRequester(
    private val flow: MutableStateFlow<Boolean>,
) : RequestLocationPermissionAction {
    override suspend operator fun invoke(activity: FragmentActivity): RequestLocationPermissionAction.Outcome {
        val result = requestPermissionsAndResult(activity)

        val outcome = when (result) {
            RequestLocationPermissionAction.Outcome.Granted -> true
            is RequestLocationPermissionAction.Outcome.Denied -> false
        }
        // Both Denied kinds write false, while the caller still receives the more detailed
        // outcome.
        flow.value = outcome

        return result
    }

    private suspend fun requestPermissionsAndResult(activity: FragmentActivity): RequestLocationPermissionAction.Outcome {
        try {
            requestPermissions(activity, arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
            )
        } catch (permissionDeniedException: PermissionDeniedException) {
            // Only the coarse permission decides the outcome; a refused fine permission alone still counts as granted.
            return when {
                // Checked before the temporary case, so if coarse is listed in both, it counts as
                // permanently denied.
                permissionDeniedException.permanentlyDenied().contains(Manifest.permission.ACCESS_COARSE_LOCATION) ->
                    RequestLocationPermissionAction.Outcome.Denied.Permanently

                permissionDeniedException.denied().contains(Manifest.permission.ACCESS_COARSE_LOCATION) ->
                    RequestLocationPermissionAction.Outcome.Denied.Temporarily

                else ->
                    RequestLocationPermissionAction.Outcome.Granted
            }
        }
        return RequestLocationPermissionAction.Outcome.Granted
    }
}
