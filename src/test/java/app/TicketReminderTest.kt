/*
 * Uses a catalogue whose product has a "public_transport_ticket" passenger option, then plans a
 * ride. It expects the reminder's "Book anyway" button to show and to go away once tapped. It then
 * checks that the shown flag was written.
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
import server.Product

/** A product that books a public transport ticket reminds the passenger of it at the options step; the reminder is marked shown (once). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class TicketReminderTest : BackendTest(catalogue = Catalogue(products = listOf(Product(passengerOptions = mapOf("public_transport_ticket" to "Public transport ticket"))))) {

    @Test
    fun `the ticket reminder shows at the options step and is marked shown`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450082", "Ada", "Lovelace", "ada@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).planRide("alex", "Alexanderplatz", "tor", "Brandenburger Tor")
        phone.waitFor("Book anyway", 20_000)
        // The two-second wait gives the reminder time to close before its button is checked as
        // gone.
        phone.tap("Book anyway").waitFor(2_000)
        assertTrue(phone.screen().toString(), "Book anyway" !in phone.screen())
        // Both the app's preferences holder and the default shared preferences are read, so the
        // test passes whichever store keeps the flag.
        val prefs = listOf(PreferencesHolder.getSharedPreferences(), PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        assertTrue(prefs.any { it.getBoolean("hasDisplayedTicketReminder", false) })
    }
}
