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

/** C11: the backend ends a resumed ride's search with no vehicle found: the note suggests public transport; OK dismisses it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class NoVehicleTest {

    @Test
    fun `C11 no vehicle found shows the public transport note and dismisses`() {
        PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val user = server.accounts.addRegisteredUser("+4915123450111", "Ada", "Lovelace", "ada@example.org")
        server.booking.searchEnds = "no_vehicle_available"
        server.rides.add(user, "searching", productId = "stellwerk-mitte", solutionFares = linkedMapOf("stellwerk-mitte-direct" to 610))
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        val note = "No vehicle is available for this ride. You can try public transport instead."
        phone.waitFor(note, 40_000)
        assertTrue(phone.screen().toString(), "Open public transport app" in phone.screen())
        phone.tap("Cancel").waitFor(3_000)
        assertTrue(phone.screen().toString(), note !in phone.screen() && "Open public transport app" !in phone.screen())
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
