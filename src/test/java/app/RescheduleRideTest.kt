package app

import java.time.Instant
import java.time.temporal.ChronoUnit
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Fields
import server.Product

/** A ride pre-booked more than a week ahead, from its options in the bookings list: booked anew on its route. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class RescheduleRideTest : BackendTest(catalogue = Catalogue(products = listOf(Product(features = setOf("prebooking_ui_assistance"))))) {

    @Test
    fun `a ride more than a week ahead is booked anew a week earlier, or on its route at a time picked`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450146", "Ada", "Lovelace", "al@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Menu", 40_000)
        val departure = Instant.now().plus(8, ChronoUnit.DAYS).truncatedTo(ChronoUnit.MINUTES)
        server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte").apply { scheduled = true; pickupAt = departure; departAt = departure }
        fun inquired(from: Int, time: Instant?) = server.booking.inquiries.drop(from).any { inquiry ->
            val (departure, arrival) = listOf("departure", "arrival").map { inquiry[it] as Fields? }
            departure?.optDouble("lat") == 52.5163 && arrival?.optDouble("lat") == 52.5251 && (time == null || departure.optString("time")?.let(Instant::parse) == time)
        }

        // Change time: the ride's route, a week earlier.
        phone.tap("Menu").waitFor("My rides", 10_000).tap("My rides").waitFor("Hauptbahnhof", 10_000)
        phone.tap("after ").waitFor("Change time", 5_000).tap("Change time")
        val weekEarlier = departure.minus(7, ChronoUnit.DAYS)
        repeat(100) { if (!inquired(0, weekEarlier)) phone.waitFor(200) }
        assertTrue("${server.booking.inquiries}", inquired(0, weekEarlier))

        // Book this route again: the ride's route at its time of day on the day before today, a past time the booking asks again for.
        phone.tap("Menu").waitFor("My rides", 10_000).tap("My rides").waitFor("Hauptbahnhof", 10_000)
        phone.tap("after ").waitFor("Book this route again", 5_000).tap("Book this route again").waitFor("When do you want to leave?", 10_000)
        val before = server.booking.inquiries.size
        phone.tap("Now").tap("Confirm")
        repeat(100) { if (!inquired(before, null)) phone.waitFor(200) }
        assertTrue("${server.booking.inquiries}", inquired(before, null))

        // The ride cancelled from the list: My rides, opened again over the booking, no longer lists it.
        phone.tap("Menu").waitFor("My rides", 10_000).tap("My rides").waitFor("Hauptbahnhof", 10_000)
        phone.tap("after ").waitFor("Cancel ride", 5_000).tap("Cancel ride").waitFor("Keep ride", 10_000).tap("Cancel ride").waitFor(3_000)
        phone.back().tap("Menu").waitFor("My rides", 10_000).tap("My rides").waitFor("You have no rides here yet.", 10_000)
        assertFalse(phone.screen().toString(), "Hauptbahnhof" in phone.screen())
    }
}
