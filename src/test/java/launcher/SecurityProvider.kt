package launcher

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.security.ProviderInstaller
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for Google Play services' security provider update (ProviderInstaller), which can't run under
 * Robolectric (no Play services): like the real one it answers on the main thread after the call returns, by
 * default "installed" (the provider is up to date); a test may set [failure] to a ConnectionResult code (e.g. 2,
 * SERVICE_VERSION_UPDATE_REQUIRED) to get onProviderInstallFailed with it. [requests] counts the calls.
 * Installed for every test by robolectric.properties.
 */
@Implements(value = ProviderInstaller::class, isInAndroidSdk = false)
class SecurityProvider {
    companion object {
        @JvmStatic var failure: Int? = null
        @JvmStatic var requests = 0

        @JvmStatic
        @Implementation
        fun installIfNeededAsync(context: Context, listener: ProviderInstaller.ProviderInstallListener) {
            requests++
            val code = failure
            Handler(Looper.getMainLooper()).post {
                if (code == null) listener.onProviderInstalled() else listener.onProviderInstallFailed(code, null)
            }
        }
    }
}
