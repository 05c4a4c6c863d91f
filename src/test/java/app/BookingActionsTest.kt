package app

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

/** A booked ride is cancelled from the bookings list, through the cancel screen its option opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class BookingActionsTest : BackendTest() {

    @Test
    fun `a booked ride is cancelled from its options in the bookings list`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450142", "Ada", "Lovelace", "al@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Menu", 40_000)
        val ride = server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte")

        phone.tap("Menu").waitFor("My rides", 10_000).tap("My rides").waitFor("Hauptbahnhof", 10_000)
        // The ride's options (the button after its headline): a booked ride can be cancelled.
        phone.tap("after ").waitFor("Cancel ride", 5_000).tap("Cancel ride")
        phone.waitFor("Keep ride", 10_000).tap("Cancel ride").waitFor(3_000)
        assertEquals("cancelled", ride.status)
    }
}
