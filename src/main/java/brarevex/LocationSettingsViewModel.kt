/*
 * Drives the location permission flow behind the rationale screen. A grant tap runs the
 * suppression action, requests permission, and on Granted checks location settings through the
 * LocationSettingsProvider. A dismiss tap only runs suppression. Finished paths emit Unit on one
 * shared subject that the screen observes, and failed settings checks are routed by status code.
 */
package brarevex

import android.content.IntentSender
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.launch
import location.RequestLocationPermissionAction
import location.RequestLocationPermissionAction.Outcome.Denied
import location.RequestLocationPermissionAction.Outcome.Granted
import location.SuppressPermissionRationaleAction
import logging.LogLevel
import logging.Logger
import io.reactivex.rxjava3.subjects.PublishSubject

class LocationSettingsViewModel(
  private val requestLocationPermissionAction: RequestLocationPermissionAction,
  private val suppressPermissionRationaleAction: SuppressPermissionRationaleAction,
  private val settingsClient: LocationSettingsProvider
) : LocationPermissionViewModel() {

  /**
   * A PublishSubject has no replay, so a Unit emitted while nobody is subscribed is lost.
   */
  private val resultSubject: PublishSubject<Unit> = PublishSubject.create()
  override val resultObservable: Observable<Unit> = resultSubject

  /**
   * The subscription is added to the inherited disposables. Success emits Unit, while any error
   * goes to handleResolvableError and emits nothing itself.
   */
  private fun subscribeToSettingsCheck(activity: FragmentActivity) {
    disposables.plusAssign(settingsClient
      .observeSettings(activity)
      .subscribe({ resultSubject.onNext(Unit) }) { handleResolvableError(it, activity) })
  }

  override fun launchSuppressionCheck() {
    viewModelScope.launch {
      suppressPermissionRationaleAction()
      resultSubject.onNext(Unit)
    }
  }

  override fun checkPermissionStatus(activity: FragmentActivity) {
    viewModelScope.launch {
      suppressPermissionRationaleAction()
      // Granted is matched as an object and Denied by type, so every kind of denial ends the flow
      // with Unit.
      when (requestLocationPermissionAction(activity)) {
        Granted -> subscribeToSettingsCheck(activity)
        is Denied -> resultSubject.onNext(Unit)
      }
    }
  }

  /**
   * RESOLUTION_REQUIRED launches the system resolution dialog, SETTINGS_CHANGE_UNAVAILABLE shows a
   * long toast, and any other status code is dropped without a result.
   */
  private fun handleResolvableError(e: Throwable, activity: FragmentActivity) {
    if ((e as ApiException).statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
      if (Logger.isLoggable(LogLevel.INFO)) {
        Logger.info(this, "Location settings are not satisfied. Attempting to upgrade location settings.")
      }
      try {
        val resolvable = (e as ResolvableApiException)
        val pendingResult = resolvable.resolution
        // Request code 1 is the value PermissionRationaleFragment.onActivityResult matches to pop
        // the screen.
        val rc = 1
        activity.startIntentSenderForResult(
          /* intent= */
          pendingResult.intentSender,
          /* requestCode= */
          rc,
          /* fillInIntent= */
          null,
          /* flagsMask= */
          0,
          /* flagsValues= */
          0,
          /* extraFlags= */
          0,
          /* options= */
          null
        )
      } catch (ex: IntentSender.SendIntentException) {
        // A failed launch is only logged, and no result is emitted.
        if (Logger.isLoggable(LogLevel.WARN)) {
          Logger.warn(this, "Unable to execute PendingIntent", ex)
        }
      }
    } else if (e.statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
      // The same message is logged and shown, so it is read from resources once.
      val errorMessage = activity.getString(R.string.location_settings_change_unavailable)
      if (Logger.isLoggable(LogLevel.ERROR)) {
        Logger.error(this, errorMessage, null)
      }
      Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG)
        .show()
    }
  }

}
