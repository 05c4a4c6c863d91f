/*
 * Holds the request settings and builds the fused location client, settings client, request and
 * LocationUpdates wrapper from them. A caller gets the client, builds a request, then passes both
 * with the permission action to createLocationUpdates. None of these methods keep state beyond the
 * constructor values.
 */
package app.location

import android.app.Application
import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import java.time.Duration
import location.GetLocationPermissionAction

/**
 * fastestUpdateInterval defaults to half of interval in whole seconds, rounded down: the default 5
 * s gives 2 s (2000 ms), and any interval under 2 s gives 0.
 */
class LocationRequestConfig(
    private val priority: Int = 100,
    private val interval: Duration = Duration.ofSeconds(5),
    private val fastestUpdateInterval: Duration = Duration.ofSeconds(interval.seconds / 2)
) {
    fun getFusedLocationClient(application: Application): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(application)
    }

    fun createLocationUpdates(
        getLocationPermissionAction:GetLocationPermissionAction,
        locationProvider:FusedLocationProviderClient,
        request:LocationRequest
    ):LocationUpdates {
        return LocationUpdates(
            getLocationPermissionAction,
            locationProvider,
            request
        )
    }

    /**
     * Builds a fresh request on each call from the stored values, with durations converted to
     * milliseconds.
     */
    fun createLocationRequest(): LocationRequest = LocationRequest.create()
        .setPriority(priority)
        .setInterval(interval.toMillis())
        .setFastestInterval(fastestUpdateInterval.toMillis())

    fun getSettingsClient2(context: Context): SettingsClient {
        return LocationServices.getSettingsClient(context)
    }
}
