package app

import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.PlayReview
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A ride that drops the passenger off asks for a rating: stars per criterion and a comment, kept by the ride; a high one asks for a Play store review. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class RateRideTest : BackendTest() {

    @Test
    fun `a finished ride is rated on its criteria with a comment, and Done leads home`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450171", "Emmy", "Noether", "en@example.org")
        val ride = server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte", solutionFares = mapOf("stellwerk-mitte-direct" to 610))
        ride.bookedSolutionId = "stellwerk-mitte-direct"

        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Pickup in", 40_000)
        server.rides.advance(ride)
        server.rides.advance(ride)
        // Dropped off: the rating opens with the ride's criteria.
        phone.waitFor("How friendly was your driver?", 20_000)
        phone.tap("4 of 5 stars").type("Tell us more (optional)", "Very smooth").tap("Submit").waitFor(3_000)
        assertEquals(mapOf("ratings" to listOf(mapOf("criteria" to "punctuality", "value" to 4)), "comment" to "Very smooth"), ride.rating)
        // A high rating (4 stars on average) asks for a review in the Play store.
        assertEquals(1, PlayReview.launched)
        // Done on the finished ride leads back to the home map.
        phone.waitFor("Done", 20_000).tap("Done").waitFor("When do you want to leave?", 20_000)
        assertTrue(phone.screen().toString(), "Ride completed" !in phone.screen())
    }
}
