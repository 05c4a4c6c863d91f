package app

import android.content.Intent
import java.time.Instant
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
import server.Departure
import server.Station

/** The pickup station of a ride under way, its public transport connections, and walking directions to it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = Phone.DISPLAY)
class StationDetailsTest : BackendTest() {

    @Test
    fun `the pickup station's connections and the walk to it`() {
        introSeenAndLocationGranted()
        val user = server.accounts.addRegisteredUser("+4915123450152", "Konrad", "Zuse", "kz@example.org")
        val ride = server.rides.add(user, "picked_up", productId = "stellwerk-mitte", solutionFares = mapOf("stellwerk-mitte-direct" to 610))
        ride.bookedSolutionId = "stellwerk-mitte-direct"
        val now = Instant.now()
        // Departures from the pickup time (in 10 minutes, as the stand-in plans rides) on: the bus leaving before is not offered.
        ride.pickupStation = Station("st-pariser-platz", 52.5158, 13.3793, "Pariser Platz", departures = listOf(
            Departure("100", "Alexanderplatz", now.plusSeconds(120)),
            Departure("U5", "Hönow", now.plusSeconds(1500), type = "underground"),
            Departure("M85", "Lichterfelde Süd", now.plusSeconds(900), platform = "2"),
        ))
        ride.dropoffStation = Station("st-europaplatz", 52.5249, 13.3687, "Europaplatz")

        val phone = Phone().launch().logIn(server, user.phoneNumber).waitFor("Arrival at", 40_000)
        phone.tap("Pariser Platz").tap("CONNECTIONS").waitFor("Lichterfelde Süd")
        val screen = phone.screen()
        assertTrue(screen.toString(), screen.containsAll(listOf("M85", "Lichterfelde Süd", "U5", "Hönow")) && "Alexanderplatz" !in screen)
        assertTrue(screen.toString(), screen.indexOf("M85") < screen.indexOf("U5"))

        // Back on the ride: the walk to the pickup station opens the maps app's walking directions.
        phone.back().waitFor("min walk").tap("min walk")
        val directions = phone.elsewhere.last()
        assertEquals(Intent.ACTION_VIEW, directions.action)
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=52.5163,13.3777&destination=52.5158,13.3793&travelmode=walking", directions.dataString)
    }
}
