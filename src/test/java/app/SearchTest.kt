package app

import android.Manifest
import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.logIn
import launcher.startBackend
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** C2: search an origin through the geocoding service; the chosen place becomes the home screen's origin. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class SearchTest {

    @Test
    @Ignore("The origin sheet stays empty (LocationState.Loading): the origin step's place comes from the map's camera or the " +
        "phone's location, and neither Google Maps nor the fused location provider runs here; see the C1/C2 report")
    fun `C2 the user searches a place by name and picks it as the origin`() {
        PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val user = server.accounts.addRegisteredUser("+4915123451202", "Grace", "Hopper", "grace@example.org")
        server.rides.add(user, "dropped_off")
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.waitFor("Menu", 30_000).waitFor("Now", 30_000).tap("Now").waitFor("Confirm location", 30_000)
        val sheet = phone.screen()
        // The origin sheet's location row (above its confirm button) opens the search.
        phone.tap(sheet[sheet.indexOf("Confirm location") - 1]).waitFor(5_000)
        val search = phone.screen()
        search.first { runCatching { phone.type(it, "alex") }.isSuccess }
        phone.waitFor("Alexanderplatz", 20_000)
        assertTrue(phone.screen().toString(), "Brandenburger Tor" !in phone.screen())
        phone.tap("Alexanderplatz").waitFor("Confirm location", 30_000).waitFor(2_000)
        assertTrue(server.geocoding.queries.toString(), "alex" in server.geocoding.queries)
        assertTrue(phone.screen().toString(), phone.screen().any { "Alexanderplatz" in it })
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
