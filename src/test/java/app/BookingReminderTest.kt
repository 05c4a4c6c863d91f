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
import server.Provider

/** C8: a user without a payment method the provider takes for rides is reminded to add one at the booking's options. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class BookingReminderTest {

    @Test
    fun `C8 the add-payment-method reminder shows at the options step and is acknowledged`() {
        PreferencesHolder.getSharedPreferences().edit().putBoolean("didShowOnboarding", true).commit()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val user = server.accounts.addRegisteredUser("+4915123450081", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).planRide("alex", "Alexanderplatz", "tor", "Brandenburger Tor")
        phone.waitFor("No payment method", 20_000)
        phone.tap("Not now").waitFor(2_000)
        assertTrue(phone.screen().toString(), "No payment method" !in phone.screen())
        val prefs = listOf(PreferencesHolder.getSharedPreferences(), PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        assertTrue(prefs.any { it.getBoolean("hasDisplayedPamReminder", false) })
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startBackend(catalogue = Catalogue(provider = Provider(features = setOf("payment"), ridePaymentMethodTypes = listOf("stripe"), stripePaymentMethodTypes = listOf("card"))))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
