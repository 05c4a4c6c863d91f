/*
 * Builder for a runtime permission request. from() wraps the activity, permissions() and
 * listener() set the list and the receiver, and send() registers a one-off
 * RequestMultiplePermissions launcher and launches it. The launcher's callback turns the result
 * map into a PermissionResult and passes it to the listener. The callback reads the fields when
 * results arrive, so both should be set before send().
 */
package permissionrequest

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger
import permissioncallback.PermissionListener

/**
 * Asks the system for runtime permissions on behalf of [activity] and tells the listener the result.
 */
class PermissionRequest private constructor(private val activity: FragmentActivity) {

    private var permissions: List<String> = emptyList()

    private var listener: PermissionListener? = null

    fun permissions(permissions: List<String>): PermissionRequest = apply { this.permissions = permissions }

    fun listener(listener: PermissionListener): PermissionRequest = apply { this.listener = listener }

    /**
     * Shows the system's permission dialog (or answers at once where all are granted already).
     */
    fun send() {
        val registry = activity.activityResultRegistry
        lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>
        // Registering on the registry without a LifecycleOwner means the launcher stays registered
        // until unregistered by hand, which the callback does first. The counter gives each
        // request its own key.
        launcher = registry.register("permission-request-${requests.incrementAndGet()}", ActivityResultContracts.RequestMultiplePermissions()) { results ->
            launcher.unregister()
            // A permission absent from the map counts as denied, for example when a cancelled
            // request returns an empty map.
            val denied = permissions.filter { results[it] != true }
            // Among the denied, those for which no rationale would be shown count as permanently
            // denied. For example, denied [CAMERA, LOCATION] with a rationale only for CAMERA
            // gives permanentlyDenied [LOCATION].
            listener?.onResult(
                PermissionResult(
                    granted = permissions - denied.toSet(),
                    denied = denied,
                    permanentlyDenied = denied.filterNot { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) },
                )
            )
        }
        launcher.launch(permissions.toTypedArray())
    }

    companion object {
        /**
         * Shared by every request, so registration keys differ even while several requests are
         * pending.
         */
        private val requests = AtomicInteger()

        fun from(activity: FragmentActivity): PermissionRequest = PermissionRequest(activity)
    }
}
