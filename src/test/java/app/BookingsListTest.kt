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
import server.RideSeries
import java.time.LocalDate

/** The drawer's bookings list shows the active and the finished rides in their tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class BookingsListTest : BackendTest() {

    @Test
    fun `my rides lists the active rides and, in its other tab, the finished ones`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450141", "Ada", "Lovelace", "al@example.org")
        server.rides.add(user, "dropped_off", productId = "stellwerk-mitte")
        server.rides.add(user, "cancelled", productId = "stellwerk-mitte")

        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Menu", 40_000)
        server.rides.add(user, "driver_accepted", productId = "stellwerk-mitte")
        server.rideSeries.add(user, "series-1", listOf(RideSeries.Result(LocalDate.of(2027, 1, 4))))

        phone.tap("Menu").waitFor("My rides", 10_000).tap("My rides").waitFor("Hauptbahnhof", 10_000)
        // The active tab: the series' two rides, marked so, the booked ride, then the series itself, under the screen's title.
        val ride = listOf("Brandenburger Tor", "Hauptbahnhof")
        val fare = listOf("€5.00", "From", "To")
        assertEquals(listOf("Active", "Finished") + (ride + "Part of a ride series" + fare) * 2 + ride + fare +
            "RIDE SERIES" + ride + listOf("Across 2 rides", "From", "To", "Back", "My rides"), phone.screen())
        // The finished tab: the ride that was dropped off and the cancelled one, marked so.
        phone.tap("Finished").waitFor("RIDE CANCELLED", 5_000)
        assertEquals(2, phone.screen().count { it == "Hauptbahnhof" })
        assertTrue(phone.screen().toString(), "RIDE CANCELLED" in phone.screen())
    }

    private operator fun List<String>.times(n: Int) = List(n) { this }.flatten()
}
