package app

import android.Manifest
import app.prefs.PreferencesHolder
import auth.UserAuth
import auth.UserAuthRepositoryProvider
import launcher.Phone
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

/** A7: a logged-in user starts the app while the server can't be reached: the connection dialog, then its retry. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class NoConnectionTest {

    @Test
    fun `A7 the start shows the no-connection dialog and its retry goes on once the server is back`() {
        PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit() // the slides were shown before
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val user = server.accounts.addRegisteredUser("+4915123450701", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone()
        // Logged in on an earlier day: the phone holds the token.
        val token = server.accounts.login(user.phoneNumber).first.token
        UserAuthRepositoryProvider.instance.getUserAuthRepository().setToken(UserAuth(token, user.id))
        val port = java.net.URI(server.baseUrl).port
        server.stop() // the server can't be reached: the bootstrap fails with a connectivity error

        phone.launch().waitFor("No connection", 30_000)
        assertTrue(phone.screen().toString(), "No connection" in phone.screen())

        server.start(port) // back again
        phone.tap("Retry").waitFor(3_000) // the start-up checks run again; the dialog goes away
        assertTrue(phone.screen().toString(), "No connection" !in phone.screen())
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
