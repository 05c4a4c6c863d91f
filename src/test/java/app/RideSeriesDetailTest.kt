package app

import app.eldezo.notification.NotificationsHolder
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
import server.Product
import server.RideSeries

/** A ride series' detail (its route, dates and each date's result), opened from its processing banner. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class RideSeriesDetailTest : BackendTest(catalogue = Catalogue(products = listOf(Product(features = setOf("serial_booking"))))) {

    @Test
    fun `the series detail shows the route and each date's result`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450171", "Ada", "Lovelace", "al@example.org")
        // The first date keeps the default result; the second sets rideCreated to false, which is
        // where the failure text checked below comes from.
        server.rideSeries.add(user, "series-1", listOf(RideSeries.Result(LocalDate.of(2027, 1, 4)),
            RideSeries.Result(LocalDate.of(2027, 1, 11), rideCreated = false)))
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        // As the booking screen does once a ride series is created: the app watches its processing.
        NotificationsHolder.get().getNotifications().notifyCreated("series-1")

        phone.waitFor("Your ride series", 30_000).tap("Learn more").waitFor("Cancel ride series", 10_000)
        val screen = phone.waitFor("Brandenburger Tor to Hauptbahnhof").screen()
        // count compares whole texts, so "Ride series booked" must appear as exactly two separate
        // texts. The refusal text only needs to appear once.
        assertTrue(screen.toString(), screen.count { it == "Ride series booked" } == 2 && "Ride series could not be booked" in screen)
        // The dates are matched as a substring, in the order they were seeded and joined by " / ".
        assertTrue(screen.toString(), screen.any { "Jan 4, 2027 / Jan 11, 2027" in it })
    }
}
