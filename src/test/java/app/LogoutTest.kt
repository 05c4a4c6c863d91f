package app

import android.Manifest
import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.logIn
import launcher.startBackend
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** A3: logging out from the drawer, with its confirm dialog, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class LogoutTest {

    @Test
    fun `A3 the drawer's log out asks first, then the app is back at the phone number login`() {
        PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val user = server.accounts.addRegisteredUser("+4915123450003", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber)

        phone.waitFor("Log out").tap("Log out")
        assertTrue(phone.screen().toString(), "Do you really want to log out?" in phone.screen())
        phone.tap("Log out").waitFor(1_000)
        assertTrue(phone.screen().toString(), StartTest.PHONE_LOGIN in phone.screen())
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
