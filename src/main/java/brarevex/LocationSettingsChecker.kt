/*
 * Wraps the Play services location-settings check in an RxJava Single. The init block builds one
 * LocationSettingsRequest from the given LocationRequest, and each subscription to observeSettings
 * runs the check, emitting Unit on success or the failure on error.
 */
package brarevex

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import io.reactivex.rxjava3.core.Single

class LocationSettingsChecker internal constructor(
  locationRequest: LocationRequest,
  private val settingsClient: SettingsClient
) : LocationSettingsProvider {

  private val locationSettingsRequest: LocationSettingsRequest

  override fun observeSettings(
    activity: FragmentActivity
  ): Single<Unit> = Single.create { emitter ->
    settingsClient
      .checkLocationSettings(locationSettingsRequest)
      .addOnSuccessListener(activity) { emitter.onSuccess(Unit) }
      .addOnFailureListener(activity) {
        // The exception is passed on unchanged, so subscribers can read its status code.
        emitter.onError(it)
      }
  }

  init {
    val builder = LocationSettingsRequest.Builder()
      .addLocationRequest(locationRequest)
    locationSettingsRequest = builder.build()
  }
}
