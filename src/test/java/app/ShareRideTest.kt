/*
 * Books a ride through the planning helper and the Book ride button. It then taps Share and reads
 * the text out of the chooser intent that leaves the app. The @Before step marks the intro as seen
 * and location as granted ahead of each test.
 */
package app

import android.content.Intent
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.planRide
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ride status screen shares the booked ride. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class ShareRideTest : BackendTest() {

    @Before
    fun phoneReady() {
        introSeenAndLocationGranted()
    }

    @Test
    fun `the booked ride is shared as text through the chooser`() {
        val user = server.accounts.addRegisteredUser("+4915123450141", "Ada", "Lovelace", "al@example.org")
        // Booked from the search: its places have no names of their own, only their addresses.
        val phone = Phone().launch().logIn(server, user.phoneNumber).planRide("alex", "Alexanderplatz", "tor", "Brandenburger Tor")
        phone.tap("Confirm").waitFor("Book ride", 30_000).waitFor(2_000).tap("Book ride").waitFor("Pickup in", 30_000)
        // The pickup time comes from the user's single ride on the server, formatted as "h:mm" in
        // Berlin's zone. For example, 9:05 has no leading zero.
        val pickupTime = DateTimeFormatter.ofPattern("h:mm").withZone(ZoneId.of("Europe/Berlin")).format(server.rides.of(user).single().pickupAt)

        phone.tap("Share").waitFor(1_000)
        val chooser = phone.elsewhere.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent in EXTRA_INTENT. Either !! fails the test if the
        // inner intent or its text is missing.
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The \D after the time stops a longer number from passing, so "9:05" does not match
        // "9:051".
        assertTrue(text, text.contains(Regex("ride from Alexanderplatz to Pariser Platz, pickup $pickupTime\\D")))
    }
}
