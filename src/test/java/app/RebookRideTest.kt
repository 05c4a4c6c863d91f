package app

import java.time.LocalDate
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Fields
import server.Product
import server.RideSeries

/** A ride of a series, from its options in the bookings list: booked anew on its route, and its series opened. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class RebookRideTest : BackendTest(catalogue = Catalogue(products = listOf(Product(features = setOf("serial_booking"))))) {

    @Test
    fun `a ride of a series is booked anew on its route and opens its series`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450145", "Ada", "Lovelace", "al@example.org")
        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Menu", 40_000)
        server.rideSeries.add(user, "series-1", listOf(RideSeries.Result(LocalDate.of(2027, 1, 4))))

        phone.tap("Menu").waitFor("My rides", 10_000).tap("My rides").waitFor("Hauptbahnhof", 10_000)
        // Change ride: a new booking from the ride's origin to its destination, which the booking screen inquires.
        phone.tap("after ").waitFor("Change ride", 5_000).tap("Change ride").waitFor("When do you want to leave?", 10_000)
        // It asks when to leave (the ride's time is not taken over); leaving now, the route is inquired.
        phone.tap("Now").tap("Confirm")
        fun inquiredAt(leg: String, lat: Double, lng: Double) = server.booking.inquiries.any { inquiry ->
            (inquiry[leg] as Fields?)?.let { it.optDouble("lat") == lat && it.optDouble("lng") == lng } == true
        }
        repeat(100) { if (!inquiredAt("arrival", 52.5251, 13.3694)) phone.waitFor(200) }
        assertTrue("${server.booking.inquiries}", inquiredAt("departure", 52.5163, 13.3777) && inquiredAt("arrival", 52.5251, 13.3694))

        // Book again: the ride's series.
        phone.tap("Menu").waitFor("My rides", 10_000).tap("My rides").waitFor("Hauptbahnhof", 10_000).tap("after ").waitFor("Book again", 5_000).tap("Book again")
        val series = phone.waitFor("Brandenburger Tor to Hauptbahnhof", 10_000).screen()
        assertTrue(series.toString(), "Cancel ride series" in series && series.any { "Brandenburger Tor to Hauptbahnhof" in it })
    }
}
