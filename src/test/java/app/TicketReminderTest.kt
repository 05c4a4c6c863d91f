package app

import android.Manifest
import android.preference.PreferenceManager
import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.logIn
import launcher.planRide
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
import server.Catalogue
import server.Product

/** C8: a product that books a public transport ticket reminds the passenger of it at the options step; the reminder is marked shown (once). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class TicketReminderTest {

    @Test
    fun `C8 the ticket reminder shows at the options step and is marked shown`() {
        PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val user = server.accounts.addRegisteredUser("+4915123450082", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).planRide("alex", "Alexanderplatz", "tor", "Brandenburger Tor")
        phone.waitFor("Book anyway", 20_000)
        phone.tap("Book anyway").waitFor(2_000)
        assertTrue(phone.screen().toString(), "Book anyway" !in phone.screen())
        val prefs = listOf(PreferencesHolder.getSharedPreferences(), PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        assertTrue(prefs.any { it.getBoolean("hasDisplayedTicketReminder", false) })
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startBackend(catalogue = Catalogue(products = listOf(Product(passengerOptions = mapOf("public_transport_ticket" to "Public transport ticket")))))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
