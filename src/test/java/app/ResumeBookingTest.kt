package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A ride requested earlier whose offers are in (ready) is resumed at the start: the booking shows its offer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class ResumeBookingTest : BackendTest() {

    @Test
    fun `the current ready ride's booking resumes with its offer to confirm`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450103", "Alan", "Turing", "alan@example.org")
        server.rides.add(user, "ready", productId = "stellwerk-mitte",
            solutionFares = linkedMapOf("stellwerk-mitte-direct" to 610, "stellwerk-mitte-shared" to 488))
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        // StartupDetector opens Booking(ride, its last offered solution): the booking observes that ride and shows the
        // offer's itinerary from the ride's origin, to be booked (not an empty booking at its time step).
        phone.waitFor("Book ride", 40_000)
        assertTrue(phone.screen().toString(), "Brandenburger Tor" in phone.screen() && "Book ride" in phone.screen())
        assertTrue(phone.screen().toString(), "When do you want to leave?" !in phone.screen())
    }
}
