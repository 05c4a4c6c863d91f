package app

import android.webkit.WebView
import androidx.core.view.allViews
import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import launcher.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The status screen of a ride that needs a public transport ticket says so; its Buy ticket buys one in the shop; closed, it stays away for that ride. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class TicketDialogTest : BackendTest(Start.CATALOGUE) {

    @Test
    fun `the ticket dialog of a ride shows until it is closed`() {
        val prefs = PreferencesHolder.getSharedPreferences()
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450193", "Edsger", "Dijkstra", "ed@example.org")
        val ride = server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte", solutionFares = mapOf("stellwerk-mitte-direct" to 610))
        ride.bookedSolutionId = "stellwerk-mitte-direct"
        ride.ticketRequired = true
        server.credits.credit(user, 1_000)

        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Ticket required", 40_000)
        assertTrue(phone.screen().toString(), "Buy ticket" in phone.screen())
        // Bought in the shop (the payment box's buy button reads "Cancel"), the ticket closes the shop and the ride shows its ticket.
        phone.tap("Buy ticket").waitFor("Day ticket", 20_000).tap("Day ticket").waitFor("SELECTED TICKET", 10_000).tap("Zone").tap("AB").tap("Cancel").waitFor(10_000)
        assertEquals(phone.screen().toString(), 10, server.credits.balance(user))
        // The bought ticket is the ride's: once the ride carries it, its Ticket opens it.
        repeat(100) { if ("Ticket" !in phone.screen()) phone.waitFor(200) }
        phone.tap("Ticket").waitFor(2_000)
        assertEquals(ride.ticketInfo!!["url"], shadowOf(phone.activity.window.decorView.allViews.filterIsInstance<WebView>().single()).lastLoadedUrl)
        // Closed by buying, the ride's dialog is kept as seen.
        phone.back().waitFor("Pickup in", 10_000)
        assertEquals(setOf(ride.id), prefs.getStringSet("ticketPurchaseDialogPersistenceKey", null))
        // Left and opened again, the ride's screen shows no ticket dialog.
        phone.back().waitFor(1_000).launch().waitFor("Pickup in", 20_000).waitFor(2_000)
        assertTrue(phone.screen().toString(), "Ticket required" !in phone.screen())
    }
}
