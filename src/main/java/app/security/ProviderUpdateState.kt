/*
 * Asks Google Play services to update the device security provider, at most once until reset is
 * called. Enabled listens for the async result itself: success only logs at debug level, a
 * user-resolvable failure shows the Play services error dialog on the stored activity, and any
 * other failure, or cancelling that dialog, throws SecurityException.
 */
package app.security

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import java.lang.ref.WeakReference
import logging.LogLevel
import logging.Logger

sealed class ProviderUpdateState {
    abstract fun installProvider(activity: AppCompatActivity)
    abstract fun reset()

    data object Enabled : ProviderUpdateState(), ProviderInstaller.ProviderInstallListener {
        private var activityRef: WeakReference<AppCompatActivity>? = null
        // Cleared by every installProvider call, even when no request was made, so later calls do
        // nothing until reset sets it back to true.
        private var canShow = true

        override fun installProvider(activity: AppCompatActivity) {
            if (canShow) {
                // Held weakly so a pending request does not keep the activity alive after it is
                // destroyed.
                activityRef = WeakReference(activity)
                ProviderInstaller.installIfNeededAsync(activity, this)
            }

            canShow = false
        }

        override fun reset() {
            canShow = true
        }

        override fun onProviderInstalled() {
            if (Logger.isEnabled(LogLevel.DEBUG)) {
                Logger.debug(this, "Provider is up-to-date, app can make secure network calls.")
            }
        }

        override fun onProviderInstallFailed(resultCode: Int, intent: Intent?) {
            val googleApiAvailability = GoogleApiAvailability.getInstance()

            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                // If the activity is gone or finishing, a resolvable failure is dropped without a
                // dialog and without throwing.
                activityRef
                    ?.get()
                    ?.takeIf { !it.isFinishing }
                    ?.run {
                        // 509 is the request code of the resolution dialog
                        googleApiAvailability.showErrorDialogFragment(this, resultCode, 509) { failSecurity() }
                    }
            } else {
                failSecurity()
            }
        }

        private fun failSecurity(): Nothing =
            throw SecurityException("HTTP Security Provider not up-to-date")
    }

    companion object
}
