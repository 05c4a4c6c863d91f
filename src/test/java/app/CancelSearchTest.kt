package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.planRide
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A ride requested from the start whose search is still on is cancelled with Back; the booking goes back to its options. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class CancelSearchTest : BackendTest() {

    @Test
    fun `back cancels the searching ride at its version and leaves the booking`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450109", "Grace", "Hopper", "grace@example.org")
        server.booking.searchEnds = null // the search finds nothing until the ride is cancelled
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        phone.planRide("alex", "Alexanderplatz", "tor", "Brandenburger Tor").tap("Confirm")
        phone.waitFor("Waiting for the booking to be confirmed…", 30_000).tap("Back")
        phone.waitFor("Depart now", 30_000).waitFor(2_000)
        val ride = server.rides.byStatus(user, "cancelled", 1).first.single()
        // POST rides/{id}/cancellation was accepted only at the ride's version: the app read it before cancelling.
        assertEquals(ride.toString(), "passenger_cancelled_searching_ride", ride["cancellation_reason"])
        assertTrue(phone.screen().toString(), "Waiting for the booking to be confirmed…" !in phone.screen())
    }
}
