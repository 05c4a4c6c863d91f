package app

import android.Manifest
import app.prefs.PreferencesHolder
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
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

/** D1: the status screen of a booked ride shows its status and pickup time, and follows the ride to its next status. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class RideStatusTest {

    @Test
    fun `D1 the ride status screen follows a booked ride`() {
        PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val user = server.accounts.addRegisteredUser("+4915123450131", "Grace", "Hopper", "gh@example.org")
        val ride = server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte")
        val pickup = Instant.parse(((ride.json()["pickup"] as Map<*, *>)["display_times"] as List<*>).single() as String)
        val pickupTime = DateTimeFormatter.ofPattern("h:mm").withZone(ZoneId.of("Europe/Berlin")).format(pickup)

        // The current ride opens at the start; its status header and the pickup time (the product's time zone) show.
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Pickup in", 40_000)
        assertTrue(phone.screen().toString(), phone.screen().any { Regex("$pickupTime\\D.*").matches(it) })
        // The vehicle picks the passenger up: the change stream tells the app, which shows the drop-off.
        server.rides.advance(ride)
        phone.waitFor("Arrival at Hauptbahnhof", 20_000)
        assertTrue(phone.screen().toString(), phone.screen().any { it.startsWith("Arrival at Hauptbahnhof") })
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
