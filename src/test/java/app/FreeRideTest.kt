package app

import android.Manifest
import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.logIn
import launcher.planRide
import launcher.startBackend
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** C7: a provider that takes no payments (the stand-in's default) offers rides without a fare: the payment box books without a method. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class FreeRideTest {

    @Test
    fun `C7 a ride without a fare is booked without a payment method`() {
        PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val user = server.accounts.addRegisteredUser("+4915123450073", "Alan", "Turing", "alan@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).planRide("alex", "Alexanderplatz", "tor", "Brandenburger Tor")
        phone.tap("Confirm").waitFor("Book ride", 30_000).waitFor(2_000).tap("Book ride").waitFor("Pickup in", 30_000)
        val ride = server.rides.byStatus(user, "driver_accepted", 1).first.single()
        assertNull(ride.toString(), ride["payment_method"])
        assertEquals(ride.toString(), "stellwerk-mitte-direct", (ride["booked_solution"] as Map<*, *>)["id"])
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
