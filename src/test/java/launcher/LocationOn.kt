package launcher

import android.content.Context
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the phone's location settings as Google Play services reports them, which Robolectric doesn't have
 * (no Play services: the settings check never answers): location is switched on, so every check is satisfied.
 * Installed for every test by robolectric.properties.
 */
@Implements(value = LocationServices::class, isInAndroidSdk = false)
class LocationOn {
    companion object {
        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient = Settings
    }

    private object Settings : SettingsClient {
        override fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> = Tasks.forResult(null)

        override fun isGoogleLocationAccuracyEnabled(): Task<Boolean> = Tasks.forResult(true)

        override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = throw UnsupportedOperationException("no Play services here")
    }
}
