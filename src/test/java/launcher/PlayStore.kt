package launcher

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the Play store's in-app update service, which Robolectric doesn't have: the app gets its
 * AppUpdateManager from AppUpdateManagerFactory.create (InAppUpdateChecker at start, the update dialogs), and here
 * that hands out one FakeAppUpdateManager, Play Core's own testing manager. It answers "no update" until a test
 * says otherwise through [manager] (setUpdateAvailable, setUpdatePriority, ...) and records the update flows the
 * app starts (isImmediateFlowVisible, isConfirmationDialogVisible). Installed for every test by robolectric.properties.
 */
@Implements(value = AppUpdateManagerFactory::class, isInAndroidSdk = false)
class PlayStore {
    companion object {
        private var fake: FakeAppUpdateManager? = null

        /** The one update manager the app is handed; a test may set its state before or after the launch. */
        @JvmStatic
        fun manager(context: Context): FakeAppUpdateManager =
            fake ?: FakeAppUpdateManager(context.applicationContext).also { fake = it }

        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager = manager(context)
    }
}
