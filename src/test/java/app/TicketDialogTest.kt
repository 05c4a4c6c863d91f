package app

import app.prefs.PreferencesHolder
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D8: the status screen of a ride that needs a public transport ticket says so; closed, it stays away for that ride. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class TicketDialogTest : BackendTest() {

    @Test
    fun `D8 the ticket dialog of a ride shows until it is closed`() {
        val prefs = PreferencesHolder.getSharedPreferences()
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450193", "Edsger", "Dijkstra", "ed@example.org")
        val ride = server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte", solutionFares = mapOf("stellwerk-mitte-direct" to 610))
        ride.bookedSolutionId = "stellwerk-mitte-direct"
        ride.ticketRequired = true

        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Ticket required", 40_000)
        assertTrue(phone.screen().toString(), "Buy ticket" in phone.screen())
        // Closed without buying, the ride's dialog is kept as seen.
        phone.back().waitFor(500)
        assertEquals(setOf(ride.id), prefs.getStringSet("ticketPurchaseDialogPersistenceKey", null))
        // Left and opened again, the ride's screen shows no ticket dialog.
        phone.back().waitFor(1_000).launch().waitFor("Pickup in", 20_000).waitFor(2_000)
        assertTrue(phone.screen().toString(), "Ticket required" !in phone.screen())
    }
}
