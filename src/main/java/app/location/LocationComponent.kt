/*
 * Declares the location services the app shares, reached through one process-wide instance in the
 * companion. That instance must be assigned before get() is called.
 */
package app.location

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.SettingsClient
import location.GetLocationPermissionAction
import location.LocationCallbackProvider
import location.LocationCache
import location.LocationPermission
import location.LocationStatus
import location.RequestLocationPermissionAction

interface LocationComponent {
    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException, so get()
         * fails the same way.
         */
        lateinit var instance: LocationComponent

        fun get(): LocationComponent = instance

        /** The holder itself, for callers that read `holder.get()`. */
        val holder get() = this
    }

    val locationCache: LocationCache
    val locationResults: RequestLocationPermissionAction
    val locationUpdates: LocationUpdates
    val locationStatus: LocationStatus
    val locationCallback: LocationCallbackProvider
    val locationPermission: LocationPermission
    val settingsClient: SettingsClient
    val locationPermissionAction: GetLocationPermissionAction
    val locationRequest: LocationRequest
}
