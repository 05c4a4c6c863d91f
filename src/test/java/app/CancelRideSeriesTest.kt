/*
 * Checks under Robolectric that cancelling a ride series cancels its base ride and every dated
 * ride, each with the reason picked. The product enables serial booking and cancellation
 * statements with two reasons. The test seeds a series of two dates, posts a created notification
 * so the app offers the series, opens its detail, picks My plans changed and confirms. It then
 * reads the rides back from the backend and checks the refreshed detail, including that a second
 * cancel changes nothing on screen.
 */
package app

import app.eldezo.notification.NotificationsHolder
import java.time.LocalDate
import launcher.Phone
import launcher.introSeenAndLocationGranted
import launcher.logIn
import launcher.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Catalogue
import server.Product
import server.RideSeries

/** A ride series is cancelled from its detail, each of its rides for the one reason picked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class CancelRideSeriesTest : BackendTest(catalogue = Catalogue(products = listOf(Product(features = setOf("serial_booking", "passenger_cancellation_statement"),
    cancellationStatements = mapOf("plans" to "My plans changed", "late" to "The vehicle comes too late"))))) {

    @Test
    fun `a ride series is cancelled ride by ride for a reason`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450172", "Ada", "Lovelace", "al@example.org")
        val series = server.rideSeries.add(user, "series-1", listOf(RideSeries.Result(LocalDate.of(2027, 1, 4)),
            RideSeries.Result(LocalDate.of(2027, 1, 11))))
        val phone = Phone().launch().logIn(server, user.phoneNumber)
        NotificationsHolder.get().getNotifications().notifyCreated("series-1")

        phone.waitFor("Your ride series", 30_000).tap("Learn more").waitFor("Brandenburger Tor to Hauptbahnhof", 10_000)
        phone.tap("Cancel ride series").waitFor("Show dropdown menu", 10_000)
        phone.tap("Show dropdown menu").waitFor("My plans changed").tap("My plans changed")
        phone.tap("Cancel ride series").waitFor(3_000)
        // Three rides, the base ride plus one per result; !! fails the test if a result has no
        // ride id or the backend has no such ride.
        val rides = (listOf(series.baseRideId) + series.results.map { it.rideId!! }).map { server.rides.byId(user, it)!! }
        assertEquals(listOf("cancelled", "cancelled", "cancelled"), rides.map { it.status })
        assertEquals(listOf("plans", "plans", "plans"), rides.map { it.cancellationStatementId })
        // The detail shows the series as it now stands: its rides cancelled, nothing left to cancel (its button does nothing).
        val detail = phone.waitFor("Ride cancelled", 10_000).screen()
        // Counts each label: all three rides show Ride cancelled and none still shows Ride series
        // booked.
        assertEquals(detail.toString(), listOf(3, 0), listOf("Ride cancelled", "Ride series booked").map { text -> detail.count { it == text } })
        assertEquals(detail, phone.tap("Cancel ride series").waitFor(1_000).screen())
    }
}
