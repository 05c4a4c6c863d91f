/*
 * Checks under Robolectric that a user with no saved payment method sees the No payment method
 * reminder after planning a ride, where the provider takes only Stripe cards for rides. The user
 * dismisses it with Not now, and the dismissal must be remembered in preferences.
 */
package app

import android.preference.PreferenceManager
import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.planRide
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.Catalogue
import server.Provider

/** A user without a payment method the provider takes for rides is reminded to add one at the booking's options. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class BookingReminderTest : BackendTest(catalogue = Catalogue(provider = Provider(features = setOf("payment"), ridePaymentMethodTypes = listOf("stripe"), stripePaymentMethodTypes = listOf("card")))) {

    @Test
    fun `the add-payment-method reminder shows at the options step and is acknowledged`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450081", "Ada", "Lovelace", "ada@example.org")
        // Plans from Alexanderplatz to Brandenburger Tor, searched as alex and tor.
        val phone = Phone().launch().logIn(server, user.phoneNumber).planRide("alex", "Alexanderplatz", "tor", "Brandenburger Tor")
        phone.waitFor("No payment method", 20_000)
        phone.tap("Not now").waitFor(2_000)
        assertTrue(phone.screen().toString(), "No payment method" !in phone.screen())
        // Both the app's own preferences and the default ones are read; the check passes if either
        // holds the flag as true.
        val prefs = listOf(PreferencesHolder.getSharedPreferences(), PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        assertTrue(prefs.any { it.getBoolean("hasDisplayedPamReminder", false) })
    }
}
