package launcher

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager

/**
 * Stand-in for how the phone's package manager knows where the app came from, which Robolectric leaves empty: the
 * app was installed from the Play store (com.android.vending), as on a user's phone, from before the app starts
 * (the crash reporter reads it while the Application starts, and drops the reports of side-loaded apps). A test may
 * still set another installer. Installed for every test by robolectric.properties.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class PlayStoreInstall : ShadowApplicationPackageManager() {
    @Implementation
    override fun getInstallerPackageName(packageName: String): String? =
        super.getInstallerPackageName(packageName) ?: PLAY_STORE

    companion object {
        const val PLAY_STORE = "com.android.vending"
    }
}
