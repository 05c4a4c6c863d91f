/*
 * Checks two entries in a booked ride's options menu in the bookings list. A scheduled ride with
 * ticket info and a details URL is added after login. "Share trip" must then load the ticket URL
 * into a WebView. "Open in other app" must hand the details URL out as a VIEW intent.
 */
package app

import android.content.Intent
import android.webkit.WebView
import androidx.core.view.allViews
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A booked ride's options in the bookings list open its ticket, and its page in another app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class RideTicketTest : BackendTest() {

    @Test
    fun `a pre-booked ride's options open its ticket and its page in another app`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450144", "Ada", "Lovelace", "al@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Menu", 40_000)
        // Booked for later (so not the ride under way), with a ticket and a page on the web.
        server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte").apply {
            scheduled = true
            ticketInfo = mapOf("url" to "https://tickets.example/ride-1")
            detailsUrl = "https://stellwerk.example/rides/1"
        }

        phone.tap("Menu").waitFor("My rides", 10_000).tap("My rides").waitFor("Hauptbahnhof", 10_000)
        phone.tap("after ").waitFor("Share trip", 5_000).tap("Share trip").waitFor("Ticket", 10_000)
        // Under Robolectric a WebView loads nothing. Its shadow's lastLoadedUrl records the URL it
        // was asked to load, so that is what gets checked.
        val webView = phone.activity.window.decorView.allViews.filterIsInstance<WebView>().first()
        assertEquals("https://tickets.example/ride-1", shadowOf(webView).lastLoadedUrl)

        // Back returns to the list, and the same options menu is opened again for its second
        // entry.
        phone.back().waitFor("Hauptbahnhof", 10_000).tap("after ").waitFor("Open in other app", 5_000).tap("Open in other app")
        // last() takes the most recent entry in phone.elsewhere, which is the intent fired by the
        // tap just made.
        val page = phone.elsewhere.last()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://stellwerk.example/rides/1", page.dataString)
    }
}
