package launcher

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the phone's location settings as Google Play services reports them, which Robolectric doesn't have
 * (no Play services: the settings check never answers): location is switched on, so every check is satisfied.
 * The fused location provider stands in as a client fed by Android's LocationManager, i.e. what Robolectric's
 * ShadowLocationManager holds: its last known GPS location, and the ones simulated later ([locate]). Of the client's
 * calls it answers those the app makes (last location, location updates to a callback); the others throw.
 * Installed for every test by robolectric.properties.
 */
@Implements(value = LocationServices::class, isInAndroidSdk = false)
class LocationOn {
    companion object {
        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient = Settings

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(LocationManager::class.java)
            val listeners = mutableMapOf<LocationCallback, LocationListener>()
            val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { self, m, args ->
                val a = args ?: emptyArray()
                when {
                    m.name == "getLastLocation" -> Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                    m.name == "requestLocationUpdates" && a.size == 3 && a[1] is LocationCallback && a[2] is Looper -> {
                        val callback = a[1] as LocationCallback
                        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                        listeners.put(callback, listener)?.let(manager::removeUpdates)
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, (a[0] as LocationRequest).intervalMillis, 0f, listener, a[2] as Looper)
                        // As the fused provider does, the last known location comes first.
                        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { Handler(a[2] as Looper).post { listener.onLocationChanged(it) } }
                        Tasks.forResult<Void>(null)
                    }
                    m.name == "removeLocationUpdates" && a.singleOrNull() is LocationCallback ->
                        Tasks.forResult<Void>(null).also { listeners.remove(a[0])?.let(manager::removeUpdates) }
                    m.name == "equals" -> self === a[0]
                    m.name == "hashCode" -> System.identityHashCode(self)
                    m.name == "toString" -> "FusedLocationProviderClient stand-in"
                    else -> throw UnsupportedOperationException("${m.name}: not in the stand-in")
                }
            }
            return client as FusedLocationProviderClient
        }

        /** The phone is at ([latitude], [longitude]): the GPS's last known location, handed to whoever listens. */
        fun locate(latitude: Double, longitude: Double) {
            val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
            shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude
                this.longitude = longitude
                accuracy = 5f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
        }
    }

    private object Settings : SettingsClient {
        override fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> = Tasks.forResult(null)

        override fun isGoogleLocationAccuracyEnabled(): Task<Boolean> = Tasks.forResult(true)

        override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = throw UnsupportedOperationException("no Play services here")
    }
}
